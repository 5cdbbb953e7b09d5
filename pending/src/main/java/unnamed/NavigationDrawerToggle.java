package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanredor.arktrader.view.MainActivity;
import com.forextapp.forext.R;

/**
 * Keeps the toolbar navigation icon in step with the drawer. Arrow progress follows the slide, and
 * the content description switches between the open and close labels while the indicator is
 * enabled.
 */
public final class NavigationDrawerToggle implements DrawerListener {

    public boolean indicatorEnabled = true;
    public DrawerSlideCallback drawerListener;

    public boolean indicatorOverridden = false;

    public final ToolbarDelegate toolbarDelegate;
    public final DrawerLayout drawerLayout;
    public final int openDescriptionRes;
    public final int closeDescriptionRes;
    public final DrawerArrowDrawable arrowDrawable;
    public final Drawable hamburgerIcon;

    public NavigationDrawerToggle(
            MainActivity activity,
            DrawerLayout drawerLayout,
            Toolbar toolbar) {

        toolbarDelegate = new ToolbarDelegate(toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarNavClickListener(this, 1));
        this.drawerLayout = drawerLayout;
        openDescriptionRes = R.string.material_drawer_open;
        closeDescriptionRes = R.string.material_drawer_close;
        arrowDrawable = new DrawerArrowDrawable(((Toolbar) toolbarDelegate.toolbar).getContext());
        // The toolbar's icon at construction is kept so that disabling the indicator restores it.
        hamburgerIcon = (Drawable) toolbarDelegate.defaultNavigationIcon;

    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {

        // The offset is clamped to [0, 1], e.g. -0.1 becomes 0 and 1.2 becomes 1.
        setArrowProgress(Math.min(1.0F, Math.max(0.0F, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {

        setArrowProgress(1.0F);
        if (indicatorEnabled)
            toolbarDelegate.setNavigationDescription(this.closeDescriptionRes);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {

        setArrowProgress(0.0F);
        if (indicatorEnabled)
            toolbarDelegate.setNavigationDescription(this.openDescriptionRes);
    }

    public final void setIndicator(Drawable drawable, @StringRes int contentDescription) {

        ((Toolbar) toolbarDelegate.toolbar).setNavigationIcon(drawable);
        toolbarDelegate.setNavigationDescription(contentDescription);
    }

    /**
     * Does nothing when the state is unchanged. When enabling, the description reflects the
     * drawer's current state. When disabling, 0 is passed as the description.
     */
    public final void setIndicatorEnabled(boolean enable) {
        if (enable != indicatorEnabled) {
            if(enable){
            View drawer = drawerLayout.e(8388611);
            setIndicator(arrowDrawable, (drawer != null && DrawerLayout.n(drawer))
                    ? closeDescriptionRes : openDescriptionRes);

            } else {
                setIndicator(hamburgerIcon, 0);
            }
            indicatorEnabled = enable;
        }
    }

    /**
     * The flipped flag changes only at exactly 1 (set) or exactly 0 (cleared), so partial slides
     * keep the direction from the last full open or close. invalidateSelf runs only when the flag
     * actually changes.
     */
    public final void setArrowProgress(float progress) {
        DrawerArrowDrawable arrow = this.arrowDrawable;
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

    public final void toggleDrawer() {
        DrawerLayout drawerLayout = this.drawerLayout;
        int res = drawerLayout.h(8388611);
        View drawer = drawerLayout.e(8388611);
        if ((drawer != null && DrawerLayout.p(drawer)) && res != 2) {
            drawerLayout.c();
        } else if (res != 1) {
            drawerLayout.r();
        }
    }

}
