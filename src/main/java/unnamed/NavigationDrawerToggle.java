/*
 * Keeps a toolbar's navigation button in step with the start-side drawer of a DrawerLayout. As a
 * DrawerListener, its slide, open and close callbacks set the progress of an arrow drawable. While
 * the indicator is enabled, they also swap the button's description between the open and close
 * strings. The constructor gives the toolbar a navigation click listener built around this object,
 * and toggle opens or closes the start drawer within its lock mode. syncState applies the drawer's
 * current state at once, and setDrawerIndicatorEnabled switches between the arrow and a default
 * icon captured at construction.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.forextapp.forext.R;

public final class NavigationDrawerToggle implements DrawerListener {

    /**
     * Gates whether open and close events and syncState touch the description and icon; it changes
     * only through setDrawerIndicatorEnabled.
     */
    public boolean indicatorEnabled = true;
    public View.OnClickListener toolbarNavigationClickListener;

    public boolean indicatorOverridden = false;

    public final ToolbarDelegate toolbarDelegate;
    public final DrawerLayout drawerLayout;
    public final int openDescriptionRes;
    public final int closeDescriptionRes;
    public final DrawerArrowDrawable arrowDrawable;
    /**
     * The delegate's default navigation icon, captured once and put back when the indicator is
     * turned off; the cast fails at construction if it is not a Drawable.
     */
    public final Drawable hamburgerIcon;

    public NavigationDrawerToggle(
            Activity activity,
            DrawerLayout drawerLayout,
            Toolbar toolbar) {

        toolbarDelegate = new ToolbarDelegate(toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarNavClickListener(this, 1));
        this.drawerLayout = drawerLayout;
        openDescriptionRes = R.string.material_drawer_open;
        closeDescriptionRes = R.string.material_drawer_close;
        arrowDrawable = new DrawerArrowDrawable(toolbarDelegate.toolbar.getContext());
        hamburgerIcon = (Drawable) toolbarDelegate.defaultNavigationIcon;

    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {

        // Clamps to 0..1, so an offset of 1.02 becomes exactly 1.0 and setArrowProgress can flip
        // the arrow at the end.
        setArrowProgress(Math.min(1.0F, Math.max(0.0F, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {

        setArrowProgress(1.0F);
        // Once open, the button's next action is closing, so it is described with the close
        // string; onDrawerClosed does the reverse.
        if (indicatorEnabled)
            toolbarDelegate.setNavigationDescription(this.closeDescriptionRes);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {

        setArrowProgress(0.0F);
        if (indicatorEnabled)
            toolbarDelegate.setNavigationDescription(this.openDescriptionRes);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    public final void setIndicator(Drawable drawable, @StringRes int contentDescription) {

        toolbarDelegate.toolbar.setNavigationIcon(drawable);
        toolbarDelegate.setNavigationDescription(contentDescription);
    }

    public final boolean getDrawerIndicatorEnabled() {
        return indicatorEnabled;
    }

    /**
     * Does nothing when the value is unchanged. Enabling puts the arrow back with a description
     * chosen from whether the drawer is open now; disabling restores the default icon with
     * description 0.
     */
    public final void setDrawerIndicatorEnabled(boolean enable) {
        if (enable != indicatorEnabled) {
            if(enable){
            setIndicator(arrowDrawable, drawerLayout.isDrawerOpen(GravityCompat.START)
                    ? closeDescriptionRes : openDescriptionRes);

            } else {
                setIndicator(hamburgerIcon, 0);
            }
            indicatorEnabled = enable;
        }
    }

    public final void setArrowProgress(float progress) {
        DrawerArrowDrawable arrow = this.arrowDrawable;
        // The flip flag changes only at the exact ends, so mid-slide values keep the direction
        // from the last full open or close. Opening 0 to 0.5 to 1 flips at 1, and closing back
        // through 0.5 stays flipped until 0. invalidateSelf runs only when the flag changes.
        if (progress == 1.0F) {
            if (!arrow.flipped) {
                arrow.flipped = true;
                arrow.invalidateSelf();
            }
        } else if (progress == 0.0F && arrow.flipped) {
            arrow.flipped = false;
            arrow.invalidateSelf();
        }

        arrow.setProgress(progress);
    }

    /**
     * Sets the arrow and the description from whether the drawer is open now.
     */
    public final void syncState() {
        setArrowProgress(drawerLayout.isDrawerOpen(GravityCompat.START) ? 1.0F : 0.0F);
        if (indicatorEnabled)
            setIndicator(arrowDrawable, drawerLayout.isDrawerOpen(GravityCompat.START) ? closeDescriptionRes : openDescriptionRes);
    }

    public final void toggle() {
        // A drawer that is visible, even partly, is closed unless locked open; otherwise it is
        // opened unless locked closed, so a visible drawer locked open also reaches openDrawer.
        int lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
        if (drawerLayout.isDrawerVisible(GravityCompat.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

}
