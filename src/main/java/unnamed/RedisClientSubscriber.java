/*
 * Redis subscriber for client channels that mostly logs subscription events and acts on JSON
 * messages in onMessage. Each message is routed by its FUNCTION_TOKEN: one token forces logout,
 * two tokens end the session for a matching target, and the rest go to RedisManager and a
 * main-thread dispatcher. The logout and session-end paths unsubscribe from all channels first.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanredor.arktrader.ATraderApp;
import com.lanredor.arktrader.data.AppSettings;
import com.lanredor.arktrader.data.RedisManager;
import com.lanredor.arktrader.data.repository.UserRepository;
import com.lanredor.arktrader.view.LoginActivity;
import com.lanredor.arktrader.view.BaseActivity;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

public final class RedisClientSubscriber extends RedisSubscriberBase
{
    @Override
    public final void onSubscribe(String channel)
    {
        Log.e("Redis", "onSubscribe: Client");
        // Records the time of the latest subscription in RedisManager's shared static field.
        RedisManager.lastSubscribeTime = new Date();
    }

    @Override
    public final void onUnsubscribe(String channel)
    {
        Log.e("Redis", "onUnsubscribe: Client");
    }

    @Override
    public final void onMessage(String channel, String message)
    {
        AppSettings appSettings = AppSettings.getInstance();
        // The per-client channel is clients_reflection_ followed by the current user's client id,
        // and both channel names are matched ignoring case.
        String serviceChannel = Intrinsics.stringPlus("clients_reflection_", appSettings.getCurrentUser().clientId);
        if(channel.equalsIgnoreCase("clients_reflection") || channel.equalsIgnoreCase(serviceChannel))
        {
            Log.e("Redis: message", message);
            try {
                JSONObject payload = new JSONObject(message);
                // Messages without a FUNCTION_TOKEN are dropped silently.
                if(!payload.has("FUNCTION_TOKEN"))
                    return;
                String token = payload.getString("FUNCTION_TOKEN");
                if(StringsKt.equals(token, "7", true))
                {
                    // Token 7 sends this client back to the login screen
                    if(StringsKt.equals(payload.getString("AFFECTED_ID"), appSettings.getCurrentUser().clientId, true) && !appSettings.getCurrentUser().ignoreForceLogout)
                    {
                        // Reached only when AFFECTED_ID matches the client id ignoring case and
                        // the user does not ignore forced logout; the heartbeat job is cancelled
                        // and cleared so none keeps running.
                        RedisManager.instance.getClass();
                        RedisManager.unsubscribeAll();
                        Job job = UserRepository.heartBeatJob;
                        if(job != null)
                            job.cancel(null);
                        UserRepository.heartBeatJob = null;
                        // Navigation happens only if an activity is in front, and the cast assumes
                        // it is a BaseActivity.
                        Activity activity = ATraderApp.Companion.getCurrentActivity();
                        if(activity != null)
                        {
                            UserRepository.isInitial = true;
                            ((BaseActivity)activity).openActivity(LoginActivity.class, true);
                        }
                    }
                    return;
                }  else
                if(!StringsKt.equals(token, "14", true) && !StringsKt.equals(token, "16", true))
                {
                    // Any token other than 7, 14 and 16 goes to RedisManager as the raw message
                    // and is also posted to the main looper.
                    RedisManager.instance.getClass();
                    RedisManager.handleMessage(message);
                    (new Handler(Looper.getMainLooper())).post(new RunnableDispatcher(message, 11));
                    return;
                }
                JSONObject dataObject;
                String redisKey;
                label0:
                {
                    // redisKey stays empty when data or data.redisKey is absent.
                    redisKey = "";
                    if(!payload.has("data"))
                        break label0;
                    dataObject = payload.getJSONObject("data");
                    if(!dataObject.has("redisKey"))
                        break label0;
                    redisKey = dataObject.getString("redisKey");
                }
                // Returns unless AFFECTED_ID matches the client id and redisKey is empty or equals
                // the user's key; e.g. a message for this client with no redisKey ends the
                // session.
                if(!StringsKt.equals(payload.getString("AFFECTED_ID"), appSettings.getCurrentUser().clientId, true) || !StringsKt.equals(redisKey, appSettings.getCurrentUser().redisKey, true) && redisKey.length() != 0)
                    return;
                RedisManager.instance.getClass();
                RedisManager.unsubscribeAll();
                // Posted to the main thread, also when no screen is in front
                (new Handler(Looper.getMainLooper())).post(new SessionEndTask(1));
                return;
            }
            catch(Exception ex)
            {
                // JSON parsing or missing-key errors land here; the message is logged only when
                // non-null, but the exception always goes to AppUtils.logException.
                String errorMsg = ex.getMessage();
                if(errorMsg != null)
                    Log.e("Redis: exception on client reflection", errorMsg);
                AppUtils.logException(ex);
            }
        }
    }

    @Override
    public final void onPSubscribe(String pattern)
    {
        Log.e("Redis", "onPSubscribe: Client");
    }

    @Override
    public final void onPUnsubscribe(String pattern)
    {
        Log.e("Redis", "onPUnsubscribe: Client");
    }

    @Override
    public final void onPMessage(String pattern, String channel, String message)
    {
        // Pattern messages are only logged, never parsed.
        Log.e("Redis: pmessage", message);
    }
}
