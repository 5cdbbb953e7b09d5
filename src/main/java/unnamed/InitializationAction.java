/*
 * Function1 that runs one of several unrelated setup or cleanup actions on its argument, chosen by
 * the variant fixed at construction, and returns Unit. Variant 0 configures a KsPrefs config, 1
 * and 2 style an Iconics drawable, 3 edits a drawer slider, 4, 5 and every unlisted value delete
 * objects inside a Realm write transaction, and 6 and 7 reject their argument. The argument must
 * be of the type its variant casts to; any other type throws ClassCastException.
 */
package unnamed;

import com.lanredor.arktrader.data.model.realm.SymbolRealm;
import com.cioccarellia.ksprefs.config.EncryptionType;
import com.cioccarellia.ksprefs.config.KspConfig;
import com.cioccarellia.ksprefs.config.model.AutoSavePolicy;
import com.cioccarellia.ksprefs.config.model.CommitStrategy;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;
import io.realm.kotlin.MutableRealm;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class InitializationAction implements Function1 {
    public final int variant;

    public InitializationAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            // Variants 6 and 7 never return normally: even a non-null value ends in
            // IllegalArgumentException, so they act as guards that refuse collections nested
            // inside a set.
            case 7:
                RealmValue realmValue = (RealmValue) argument;
                NullChecks.checkParameterNotNull(realmValue, "realmValue");
                throw new IllegalArgumentException("Sets cannot contain other collections ");
            case 6:
                RealmValue realmValue2 = (RealmValue) argument;
                NullChecks.checkParameterNotNull(realmValue2, "realmValue");
                throw new IllegalArgumentException("Sets cannot contain other collections ");
            case 3:
                MaterialDrawerSliderView materialDrawerSliderView = (MaterialDrawerSliderView) argument;
                NullChecks.checkParameterNotNull(materialDrawerSliderView, "$this$apply");
                // Passes 2 to the slider's item adapter remove, changing the drawer's items in
                // place.
                materialDrawerSliderView.getItemAdapter().remove(2);
                return Unit.INSTANCE;
            case 4:
                MutableRealm transaction = (MutableRealm) argument;
                Object[] args = new Object[0];
                // TRUEPREDICATE matches every object, so this deletes all SymbolRealm objects; the
                // empty argument array supplies no query placeholders.
                transaction.delete(transaction.query(Reflection.getOrCreateKotlinClass(SymbolRealm.class), "TRUEPREDICATE", Arrays.copyOf(args, 0)).find());
                return Unit.INSTANCE;
            case 5:
                MutableRealm transaction2 = (MutableRealm) argument;
                Object[] args2 = new Object[0];
                transaction2.delete(transaction2.query(Reflection.getOrCreateKotlinClass(SymbolRealm.class), "TRUEPREDICATE", Arrays.copyOf(args2, 0)).find());
                return Unit.INSTANCE;
            case 1:
                IconicsDrawable iconicsDrawable = (IconicsDrawable) argument;
                NullChecks.checkParameterNotNull(iconicsDrawable, "$this$apply");
                // Variants 1 and 2 differ only in the background colour resource, primary here and
                // accent below; both set a size of 56 dp.
                IconicsConvertersKt.setBackgroundColorRes(iconicsDrawable, com.forextapp.forext.R.color.colorPrimary);
                IconicsConvertersKt.setSizeDp(iconicsDrawable, 56);
                return Unit.INSTANCE;
            case 2:
                IconicsDrawable iconicsDrawable2 = (IconicsDrawable) argument;
                NullChecks.checkParameterNotNull(iconicsDrawable2, "$this$apply");
                IconicsConvertersKt.setBackgroundColorRes(iconicsDrawable2, com.forextapp.forext.R.color.colorAccent);
                IconicsConvertersKt.setSizeDp(iconicsDrawable2, 56);
                return Unit.INSTANCE;
            case 0:
                final KspConfig ksp = (KspConfig) argument;
                NullChecks.checkParameterNotNull(ksp, "$this$KsPrefs");
                // Stores values as plain text, saves automatically and commits with the APPLY
                // strategy.
                ksp.setEncryptionType(new EncryptionType.PlainText());
                ksp.setAutoSave(AutoSavePolicy.AUTOMATIC);
                ksp.setCommitStrategy(CommitStrategy.APPLY);
                return Unit.INSTANCE;
            // Any variant outside 0 to 7, including negatives, lands here and clears SymbolRealm
            // exactly like 4 and 5.
            default:
                MutableRealm transaction3 = (MutableRealm) argument;
                Object[] args3 = new Object[0];
                transaction3.delete(transaction3.query(Reflection.getOrCreateKotlinClass(SymbolRealm.class), "TRUEPREDICATE", Arrays.copyOf(args3, 0)).find());
                return Unit.INSTANCE;
        }
    }
}
