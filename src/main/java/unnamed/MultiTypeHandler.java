/*
 * Bundles three unrelated handlers, chosen by kind. For Realm, transport and objectTransport turn
 * a value into a native realm_value_t taken from allocate, which records it in values until
 * cleanupValues resets and forgets them all; these calls need no target. The sound player is the
 * lazily created shared instance. The login callbacks need target to be a BaseActivity.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.forextapp.forext.R;
import com.lanredor.arktrader.view.BaseActivity;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.interop.RealmObjectInterop;
import io.realm.kotlin.internal.interop.ValueType;
import io.realm.kotlin.internal.interop.realm_value_t;
import io.realm.kotlin.types.BaseRealmObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * One class for several handlers, picked by kind. Kind 1 is Realm's allocator for the native
 * values of one call: it hands them out, and cleanupValues() releases them after the call. Kind 23
 * is the app's sound player (instance): playSound plays a raw resource by name. Kind 2 hears the
 * answer to the login screen's request for a new verification email.
 */
public final class MultiTypeHandler implements ResultCallback {
   public static MultiTypeHandler instance;

   public final int kind;
   private Object target;
   /**
    * Every value handed out since the last cleanupValues.
    */
   private final ArrayList<realm_value_t> values = new ArrayList<>();

   public MultiTypeHandler(int kind) {
      this.kind = kind;
   }

   public MultiTypeHandler(Object target, int kind) {
      this(kind);
      this.target = target;
   }

   /**
    * Kind 2: an empty text means the email went out; any other text is the server's refusal.
    */
   @Override
   public void onSuccess(String str) {
      BaseActivity activity = (BaseActivity) target;
      activity.hideProgress();
      activity.showMessage(str.isEmpty() ? activity.getString(R.string.verification_email_sent) : str);
   }

   /**
    * A failure also hides the progress and shows the throwable's message. A null message shows as
    * the text null, through String.valueOf.
    */
   @Override
   public void onFailure(Throwable th) {
      ((BaseActivity) target).hideProgress();
      ((BaseActivity) target).showError(String.valueOf(th.getMessage()));
   }

   /**
    * A native value that links to the object; a null reference gives a null value.
    */
   public realm_value_t objectTransport(RealmObjectInterop reference) {
      realm_value_t value = allocate();
      if (reference != null) {
         value.setType(ValueType.RLM_TYPE_LINK.getNativeValue());
         // The link carries the native pointer of the stored object.
         value.setValue(((RealmObjectReference) reference).objectPointer.getPtr$cinterop_release());
      }
      return value;
   }

   /**
    * A native value holding the element. An unmanaged object is first copied into the owner's
    * live realm.
    */
   public realm_value_t transport(Object element, Object mediator, ClassMetadata owner, UpdatePolicy updatePolicy, Map cache) {
      // A ManagedRealmValue is unwrapped first, so its inner value decides the type.
      Object plain = element instanceof ManagedRealmValue ? ((ManagedRealmValue) element).getValue() : element;
      if (plain instanceof BaseRealmObject) {
         BaseRealmObject object = (BaseRealmObject) plain;
         // An object with no reference is unmanaged, so it is stored first and the copy's
         // reference is linked instead.
         if (NullChecks.realmObjectReference(object) == null) {
            object = ObjectCopier.copyToRealm(mediator, owner.liveRealm(), object, updatePolicy, cache);
         }
         return objectTransport(NullChecks.realmObjectReference(object));
      }
      ValueType type;
      if (plain == null) {
         type = ValueType.RLM_TYPE_NULL;
      } else if (plain instanceof Boolean) {
         type = ValueType.RLM_TYPE_BOOL;
      } else if (plain instanceof String) {
         type = ValueType.RLM_TYPE_STRING;
      } else if (plain instanceof Float) {
         type = ValueType.RLM_TYPE_FLOAT;
      } else if (plain instanceof Double) {
         type = ValueType.RLM_TYPE_DOUBLE;
      } else if (plain instanceof Number) {
         type = ValueType.RLM_TYPE_INT;
         plain = ((Number) plain).longValue();
      } else {
         throw new IllegalArgumentException("Unsupported RealmAny value: " + plain);
      }
      realm_value_t value = allocate();
      value.setType(type.getNativeValue());
      value.setValue(plain);
      return value;
   }

   /**
    * Call this once the native call that used the values is done. Each value is reset to null
    * before the list is cleared, so values allocated afterwards start a new batch.
    */
   public void cleanupValues() {
      for (realm_value_t value : values) {
         value.setType(ValueType.RLM_TYPE_NULL.getNativeValue());
         value.setValue(null);
      }
      values.clear();
   }

   private realm_value_t allocate() {
      realm_value_t value = new realm_value_t();
      values.add(value);
      return value;
   }

   /**
    * Creates the kind-23 handler on the first call and returns that same one afterwards.
    */
   public static MultiTypeHandler getInstance() {
      if (instance == null) {
         instance = new MultiTypeHandler(23);
      }
      return instance;
   }

   /**
    * Plays the raw resource named [name]; a name with no such resource plays nothing.
    */
   public void playSound(Context context, String name) {
      // getIdentifier returns 0 when the package has no raw resource of that name.
      int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
      if (id == 0) {
         return;
      }
      // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
      // plays.
      MediaPlayer player = MediaPlayer.create(context, id);
      if (player != null) {
         // The player releases itself when playback ends, so no reference to it is kept.
         player.setOnCompletionListener(MediaPlayer::release);
         player.start();
      }
   }
}
