/*
 * Packs many unrelated callbacks into one class: each instance holds a target object and a kind
 * number. Every interface method casts the target to the type it needs, and where several bodies
 * share one method, kind chooses between them. The bodies register a Firebase Analytics listener
 * for Crashlytics breadcrumbs, report ad paid events, commit IME content to a view, send an HTTP
 * transport request, record dropped events, drive the main screen's connection-state UI, run store
 * producers and schedulers, forward Task results and start a SQLite transaction. No state is
 * shared between methods beyond the two final fields, so an instance is built once and afterwards
 * only called back.
 */
package app.dispatch;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Provider;
import com.lorsavan.fast.R;
import com.lorsavan.fast.page.MainActivity;
import com.lorsavan.fast.page.SelectNodeActivity;
import com.lorsavan.fast.tdpcore.nwt.bean.TdpadSource;
import com.lorsavan.fast.tdpcore.nwt.bean.Tdpserver;

import analytics.AnalyticsBridge;
import analytics.AnalyticsListener;

import app.ads.AdManager;
import app.ads.LoadConnectionCoroutine;
import app.binding.ActivityMainBinding;
import app.pageactions.AnimationListener;
import app.pageactions.ConnectAnimationStarter;
import app.vpn.server.VpsUtils;

import callbacks.CallbackHub;

import cct.CctBackend;

import connector.AnalyticsConnector;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import app.util.CoroutineScopeKt;

import deferred.DeferredValue;

import log.Logger;

import loggers.ConnectorEventLogger;

import logging.ResultKt;

import receivers.BreadcrumbReceiver;

import kotlin.jvm.internal.Ref.BooleanRef;

import relay.BreadcrumbRelay;
import relay.EventLogger;

import response.ResponseParser;

import kotlin.jvm.internal.Intrinsics;

import store.EventStore;
import store.ResultHolder;
import store.ResultSource;

import work.EventPublisher;
import work.PersistenceWorker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Implements every callback interface at once so one instance type can be handed to any of these
 * registries; an instance is only usable through the methods whose casts match its target.
 */
public final class MultiTaskHandler implements ContentCommitListener, SynchronizationGuard.CriticalSection,
        EventStore.Function, EventStore.Producer, DeferredValue.Handler, Continuation, OnPaidEventListener,
        Observer, CallbackHub.Callback {

    // Selects which callback body runs for the shared target.
    public final int kind;
    /**
     * Object the callback acts on; each method casts it to a fixed type, so a target that does not
     * match the method and kind fails with ClassCastException when the callback fires.
     */
    public final Object target;

    @Override
    public final void onAvailable(Provider provider) {
        // The bridge is the object whose relay and logger get filled in once the connector becomes
        // available.
        AnalyticsBridge bridge = (AnalyticsBridge) target;
        Objects.requireNonNull(bridge);
        Logger logger = Logger.DEFAULT;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        ConnectorEventLogger connectorLogger = new ConnectorEventLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();
        // Registration is tried first under the "clx" origin; a null handle means that
        // registration was refused.
        AnalyticsConnector.Handle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // Falls back to the "crash" origin; success here still works but logs a warning to
            // update the analytics SDK.
            handle = connector.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbRelay relay = new BreadcrumbRelay();
            EventLogger eventLogger = new EventLogger(connectorLogger);
            // Receivers collected on the bridge before the connector arrived are moved into the
            // new relay while holding the bridge's lock, and relay and logger are published to
            // both listener and bridge in the same block, so code that also synchronizes on bridge
            // sees either none of this or all of it.
            synchronized (bridge) {
                for (BreadcrumbReceiver receiver : bridge.pendingReceivers) {
                    relay.register(receiver);
                }
                listener.breadcrumbRelay = relay;
                listener.eventLogger = eventLogger;
                bridge.breadcrumbRelay = relay;
                bridge.eventLogger = eventLogger;
            }
            return;
        }
        // Reached only when both origins returned null, leaving the bridge's relay and logger
        // untouched.
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Reports each paid ad impression with its currency, precision type and value in micros,
        // plus the placement id and ad type of the source this handler was built for; the null
        // checks throw before reporting if the source or currency is missing.
        TdpadSource source = (TdpadSource) target;
        Intrinsics.checkNotNullParameter(source, "$source");
        Intrinsics.checkNotNullParameter(adValue, "it");
        String currencyCode = adValue.getCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(currencyCode, "it.currencyCode");
        AdManager.reportAdValue(currencyCode, adValue.getPrecisionType(), adValue.getValueMicros(), source.getTdpplaceId(), source.getTdpadtype());
    }

    /**
     * Turns content committed by an input method into a receive-content call on the target view,
     * returning true only when the view consumed all of it.
     */
    public final boolean commitContent(ImeContentHolder content, int flags, Bundle bundle) {
        Bundle extras;
        View view = (View) target;
        // Permission is requested only on API 25 and above with the read-URI grant flag; if
        // requestPermission throws, the content is rejected with false before anything reaches the
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) content.impl.getInputContentInfo();
            // The caller's bundle is copied rather than modified, and a null bundle becomes an
            // empty one, so the InputContentInfo can be attached under the androidx extra key.
            Bundle copy = bundle == null ? new Bundle() : new Bundle(bundle);
            copy.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            extras = copy;
        } else {
            // Without the grant flag, or below API 25, the original bundle, possibly null, is
            // passed on as the extras.
            extras = bundle;
        }
        ClipData data = new ClipData(content.impl.getDescription(), new ClipData.Item(content.impl.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(data, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(content.impl.getLinkUri());
        builder.setExtras(extras);
        // performReceiveContent returns whatever part of the payload was not consumed, so null
        // means fully accepted; a view that takes the whole image returns null and this yields
        // true.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final Object apply(Object obj) {
        // Checked exceptions escape unchanged because both implemented interfaces declare none.
        try {
            switch (this.kind) {
                case 1:
                    // Kind 1 sends one transport request and maps the outcome to a Response of
                    // status code, optional redirect URL and wait time in milliseconds.
                    CctBackend backend = (CctBackend) this.target;
                    CctBackend.Request request = (CctBackend.Request) obj;
                    Objects.requireNonNull(backend);
                    ResultKt.logFormatted("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds while the read timeout comes from
                    // the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed by the connection; a 301, 302 or 307 is returned
                    // below together with its Location as a URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The body is encoded straight into a gzip stream to match the
                    // Content-Encoding header, and both streams are closed before the status is
                    // read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        ResultKt.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        ResultKt.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctBackend.Response(400, null, 0L);
                    }
                    // Errors after the body is written, such as from getResponseCode, are not
                    // caught here and leave apply through sneakyThrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    ResultKt.logVerbose("Status Code: " + responseCode);
                    ResultKt.logVerbose("Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    ResultKt.logVerbose("Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // Any status other than the three redirects and 200, for example 503, returns
                    // that code with no URL and a wait of 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new CctBackend.Response(responseCode, null, 0L);
                        }
                        // The response is gunzipped only when the server labels it gzip, and the
                        // parsed wait time is returned with the 200.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                                InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream) : inputStream) {
                            long waitMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream))).waitMillis;
                            return new CctBackend.Response(responseCode, null, waitMillis);
                        }
                    }
                    // For a redirect without a Location header the URL constructor throws
                    // MalformedURLException, which propagates out of apply.
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new CctBackend.Response(responseCode, new URL(headerField), 0L);
                default:
                    // Every other kind treats obj as a cursor holding an int in column 0 and a
                    // string in column 1, recording each row as dropped with reason
                    // MESSAGE_TOO_OLD; an empty cursor records nothing and null is returned.
                    EventStore eventStore = (EventStore) this.target;
                    Cursor cursor = (Cursor) obj;
                    Objects.requireNonNull(eventStore);
                    while (cursor.moveToNext()) {
                        eventStore.recordDropped(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only tells the compiler this branch ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            // Kind 11 updates the main screen from a connection state code; a null state is
            // treated like a code that matches none of the tests.
            case 11: {
                MainActivity activity = (MainActivity) this.target;
                Integer state = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The status text becomes "Disconnect" for every state except 1 and 2, so null, 0,
                // 3, 4 and 5 all get it.
                if ((state == null || state.intValue() != 1) && (state == null || state.intValue() != 2)) {
                    ActivityMainBinding binding = activity.binding;
                    if (binding == null) {
                        // An unset binding throws UninitializedPropertyAccessException here; the
                        // throw null after it is never reached, and the same pattern repeats
                        // below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.statusText.setText("Disconnect");
                }
                // The connected panel and timer are visible only for state 2 and hidden for
                // everything else, null included.
                if (state == null || state.intValue() != 2) {
                    ActivityMainBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.connectedPanel.setVisibility(View.GONE);
                    binding.connectedTimer.setVisibility(View.GONE);
                } else {
                    ActivityMainBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.connectedPanel.setVisibility(View.VISIBLE);
                    binding.connectedTimer.setVisibility(View.VISIBLE);
                }
                // The nested tests pick one branch per state: 0, 1, 2, then 4 or 5; state 3, null
                // and any other value change no animation.
                if (state == null || state.intValue() != 0) {
                    if (state == null || state.intValue() != 1) {
                        if (state == null || state.intValue() != 2) {
                            // The condition reduces to state not 3 and state equal to 4 or 5, so
                            // only 4 and 5 reach the looping unconnect animation with
                            // updateConnectionState(2).
                            if ((state == null || state.intValue() != 3)
                                    && !((state == null || state.intValue() != 4) && (state == null || state.intValue() != 5))) {
                                ActivityMainBinding binding = activity.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                LottieAnimationView animation = binding.animationView;
                                animation.cancelAnimation();
                                animation.setAnimation(R.raw.unconnect);
                                animation.setRepeatCount(LottieDrawable.INFINITE);
                                animation.playAnimation();
                                activity.updateConnectionState(2);
                            }
                        } else {
                            ActivityMainBinding binding = activity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            LottieAnimationView animation = binding.animationView;
                            animation.cancelAnimation();
                            // hasStartedConnecting is set in the state 1 branch, so a state 2 that
                            // follows a connect started here runs the connect starter, while one
                            // without it jumps to the connected frames.
                            if (activity.hasStartedConnecting) {
                                ConnectAnimationStarter starter = new ConnectAnimationStarter(animation, binding, activity);
                                // Both paths end in the ConnectAnimationStarter. When
                                // interstitialInterval is positive, the start goes through the
                                // coroutine, with "connect" loaded first and "report" only when
                                // navPreferred is set.
                                if (AdManager.interstitialInterval > 0) {
                                    AdManager.INSTANCE.loadAds("connect");
                                    if (AdManager.navPreferred) {
                                        AdManager.INSTANCE.loadAds("report");
                                    }
                                    // The BooleanRef starts as true and is passed by reference to
                                    // the coroutine together with the starter.
                                    BooleanRef ref = new BooleanRef();
                                    ref.element = true;
                                    CoroutineScopeKt.launchInGlobalScope((scope, continuation) -> LoadConnectionCoroutine.loadConnection(scope, ref, starter, continuation));
                                } else {
                                    starter.invoke();
                                }
                            } else {
                                // Limiting to frames 26 to 80 and setting progress 1.0 shows the
                                // last frame, 80, without playing the animation.
                                animation.setMinAndMaxFrame(26, 80);
                                animation.setProgress(1.0F);
                                binding.statusText.setText("Connected");
                                activity.updateConnectionState(1);
                            }
                        }
                    } else {
                        // State 1 turns off VpsUtils.autoReconnect and sets the flag that the
                        // state 2 branch reads.
                        VpsUtils.autoReconnect = false;
                        activity.hasStartedConnecting = true;
                        ActivityMainBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.statusText.setText("Connecting");
                        LottieAnimationView animation = binding.animationView;
                        animation.setAnimation(R.raw.connecting);
                        // Frames 0 to 25 play once, ending just before the 26 to 80 range that the
                        // state 2 branch shows.
                        animation.setMinAndMaxFrame(0, 25);
                        animation.setRepeatCount(0);
                        animation.cancelAnimation();
                        animation.addAnimatorListener(new AnimationListener(animation));
                        animation.playAnimation();
                    }
                } else {
                    ActivityMainBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LottieAnimationView animation = binding.animationView;
                    // State 0 restarts the looping unconnect animation and reports state 0 to the
                    // activity.
                    animation.cancelAnimation();
                    animation.setAnimation(R.raw.unconnect);
                    animation.setRepeatCount(LottieDrawable.INFINITE);
                    animation.playAnimation();
                    activity.updateConnectionState(0);
                }
                return;
            }
            default: {
                // Every other kind reacts to a selected server by refreshing the server list and
                // closing the page; a getter is called on the server first, so a null value throws
                // NullPointerException.
                SelectNodeActivity activity = (SelectNodeActivity) this.target;
                Tdpserver tdpserver = (Tdpserver) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                tdpserver.getTdpcountry();
                activity.refreshServers();
                activity.closePage();
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        // Kinds 2 and 4 return what the target produces, kind 3 runs the worker's task and returns
        // null, and any other kind reschedules delivery.
        switch (this.kind) {
            case 2:
                return ((ResultSource) this.target).fetch();
            case 3:
                ((PersistenceWorker) this.target).task.run();
                return null;
            case 4:
                return ((ResultHolder) this.target).compute();
            default:
                EventPublisher eventPublisher = (EventPublisher) this.target;
                // Each active transport context loaded from the store is scheduled once, passing 1
                // to the scheduler; with no active contexts nothing is scheduled.
                for (TransportContext context : eventPublisher.store.loadActiveContexts()) {
                    eventPublisher.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    @Override
    public final Object then(Task task) {
        // Copies the finished task's outcome into the wrapped completion source; trySet leaves a
        // source that is already complete unchanged instead of throwing.
        TaskCompletionSource source = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // An unsuccessful task with no exception, such as a cancelled one, makes this throw
            // NullPointerException and leaves the source incomplete.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }

    public final Object beginTransaction() {
        // Opens a transaction on the target database and returns null; each call must be paired
        // with endTransaction on the same thread.
        SQLiteDatabase database = (SQLiteDatabase) target;
        database.beginTransaction();
        return null;
    }

    /**
     * The kind must match what the called method expects for the target's type, for example kind 1
     * with a CctBackend for apply, since neither field changes afterwards.
     */
    public MultiTaskHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * The unchecked cast to T erases to Throwable, so any exception is rethrown as the same
     * object; the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
