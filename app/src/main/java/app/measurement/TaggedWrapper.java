/*
 * Packs many unrelated behaviours into one class: the int kind chosen at construction decides what
 * target holds and which methods make sense, and methods that use target cast it to the type their
 * caller must have supplied. Method groups cover a tagged field writer over a coded output, a
 * per-type consent map with a compact string form, session start logic for an app-measurement
 * host, a one-shot latch that callbacks count down and a waiter blocks on, and adapters that
 * forward connection, logging, swipe-dismiss, cursor and file-encoding calls. A call whose
 * expected target type does not match the instance's target fails at the cast with
 * ClassCastException.
 */
package app.measurement;

import android.app.ActivityManager;
import android.database.Cursor;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.e4_2;

import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.j1;
import com.google.android.gms.internal.measurement.j6_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m5_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.wa;
import com.google.android.gms.internal.measurement.x5_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.analytics.AppMeasurementHost;
import app.analytics.ClientConfig;
import app.analytics.ClientEventHost;
import app.analytics.ConsentCallback;
import app.analytics.ConsentStatus;
import app.analytics.ConsentStatusParser;
import app.analytics.ConsentType;
import app.analytics.Features;
import app.analytics.HostProvider;
import app.analytics.InitState;
import app.analytics.LevelTable;
import app.analytics.LogSink;
import app.analytics.SessionPolicy;
import app.analytics.SessionPrefs;
import app.collection.SmallMap;
import app.connection.ConnectionResult;
import app.dom.ContentElement;
import app.dom.ContentNode;
import app.executor.TaskExecutor;
import app.io.FileStreams;
import app.recycling.ObjectPool;
import app.viewcompat.ViewTagHolder;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Implements many callback interfaces at once. Each interface method works only on an instance
 * whose target has the type that method casts to, so the constructor used must match the role the
 * instance is handed to.
 */
public final class TaggedWrapper implements app.lifecycle.ValueSupplier, app.loader.ResponseFactory, app.loader.ResponseHandler, app.encoding.StreamEncoder, app.client.ConnectionListener, app.client.LogListener, app.client.ConnectionFailedListener, ConsentCallback, app.tasks.ServiceListener, app.tasks.ServiceCallback, app.tasks.ServiceNotifier, app.dismiss.ViewDismisser, app.runner.Runner {
    // The wrapped object; its type depends on kind.
    public Object target;
    // Selects which behaviour this instance provides.
    public int kind;

    public TaggedWrapper(Object obj) {
        // The argument is not stored. The latch starts at a count of 1, so the first signal,
        // onSuccess or onFailed call releases every thread blocked in awaitOrCheckSession.
        this.kind = 26;
        this.target = new CountDownLatch(1);
    }

    /**
     * Builds the field writer used by the write methods below.
     */
    public TaggedWrapper(x5_2 codedOutput) {
        this.kind = 17;
        Charset charset = j6_2.a;
        // Null is rejected before any state is touched, so a failed call leaves no half-wired
        // writer behind.
        if (codedOutput == null) {
            throw new NullPointerException("output");
        }
        this.target = codedOutput;
        // Stores a back-reference to this wrapper on the output. writeMessage and writeGroup pass
        // codedOutput.e to the schema, so nested message fields are written through this same
        // wrapper and the same output.
        codedOutput.e = this;
    }

    public TaggedWrapper(ClientConfig clientConfig) {
        this.kind = 22;
        com.bumptech.glide.d_2.j(clientConfig);
        this.target = clientConfig;
    }

    public TaggedWrapper(EnumMap enumMap) {
        // Copies the entries into a fresh EnumMap, so later setConsent calls never change the
        // caller's map, and changes to the caller's map do not show up here.
        this.kind = 20;
        EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
        this.target = enumMap2;
        enumMap2.putAll(enumMap);
    }

    public TaggedWrapper() {
        this.kind = 7;
        this.target = new app.digest.MessageDigester(this);
    }

    /**
     * Kinds 9, 10, 11 and 20 get special targets. Kind 10 leaves target at its default of null.
     * Every other kind gets a child wrapper of kind 5 that points back at this instance.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.target = new TaggedWrapper();
                return;
            case 10:
                return;
            case 11:
                this.target = null;
                return;
            case 20:
                this.target = new EnumMap(ConsentType.class);
                return;
            default:
                this.target = new TaggedWrapper(5, this);
                return;
        }
    }

    public TaggedWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public TaggedWrapper(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(28, materialButtonToggleGroup);
    }

    public static TaggedWrapper ofChar(String str) {
        // Only a string of exactly one character is parsed. For example, "x" goes to
        // ConsentStatusParser.fromChar('x'), while null, "" or "xy" all yield
        // InitState.UNINITIALIZED.
        return new TaggedWrapper(21, (!TextUtils.isEmpty(str) && str.length() <= 1) ? ConsentStatusParser.fromChar(str.charAt(0)) : InitState.UNINITIALIZED);
    }

    /**
     * Decodes the payload of a base64 image data URL. For example, "data:image/png;base64,AAAA"
     * has the header "data:image/png;base64", which ends with ";base64", so "AAAA" is decoded with
     * Base64 flags 0. Android's Base64.decode throws IllegalArgumentException on a malformed
     * payload.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String str) {
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of ',', which separates the header from the payload.
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (str.substring(0, indexOf).endsWith(";base64")) {
            return new ByteArrayInputStream(Base64.decode(str.substring(indexOf + 1), 0));
        }
        throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    /**
     * Reverses the kind-20 toString form. The string must start with '1' and hold at least one
     * character per ConsentType after it, and extra trailing characters are ignored. Any other
     * input, including a too-short string, gives an empty consent map.
     */
    public static TaggedWrapper parseConsentString(String s) {
        ConsentStatus consentStatus;
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (s.length() > ConsentType.values().length && s.charAt(0) == '1') {
            int i = 1;
            // Consumes one character per ConsentType in declaration order, starting at index 1.
            // That order must match toString, or statuses land on the wrong types.
            for (ConsentType consentType : ConsentType.values()) {
                int next = i + 1;
                char charAt = s.charAt(i);
                ConsentStatus[] statuses = ConsentStatus.values();
                int length = statuses.length;
                int index = 0;
                while (true) {
                    // A character that matches no ConsentStatus code becomes UNSET rather than
                    // failing, so an unknown code still produces a complete map.
                    if (index >= length) {
                        consentStatus = ConsentStatus.UNSET;
                        break;
                    }
                    consentStatus = statuses[index];
                    if (consentStatus.code == charAt) {
                        break;
                    }
                    index++;
                }
                enumMap.put(consentType, consentStatus);
                i = next;
            }
            return new TaggedWrapper(enumMap);
        }
        return new TaggedWrapper(20);
    }

    @Override
    public app.loader.Response createResponse(app.loader.RequestContext requestContext) {
        // Kind 6 wraps target in a ResponseWrapper with mode 1, and every other kind wraps it in a
        // StreamWrapper. Either way, target must be a TaggedWrapper.
        switch (kind) {
            case 6:
                return new app.loader.ResponseWrapper(1, (TaggedWrapper) this.target);
            default:
                return new app.streaming.StreamWrapper((TaggedWrapper) this.target);
        }
    }

    public int getSerializedSize() {
        switch (kind) {
            case 17:
                return 1;
            default:
                return ((com.google.android.gms.internal.measurement.v5_2) this.target).q();
        }
    }

    /**
     * Kind 25 checks whether the stored session has expired. If it has, it sets the session flag,
     * and it starts a session right away only when the process is foreground; in the background
     * the flag stays set for a later handleSessionStart. Other kinds block until the latch is
     * counted down.
     */
    public void awaitOrCheckSession() {
        switch (kind) {
            case 25:
                AppMeasurementHost appMeasurementHost = (AppMeasurementHost) this.target;
                appMeasurementHost.checkReady();
                SessionPrefs prefs = appMeasurementHost.getPrefs();
                ((io.sentry.backpressure.b_2) appMeasurementHost.getBackpressure()).getClass();
                if (prefs.isExpired(System.currentTimeMillis())) {
                    appMeasurementHost.getPrefs().sessionFlag.set(true);
                    ActivityManager.RunningAppProcessInfo myMemoryState = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(myMemoryState);
                    // 100 is ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
                    if (myMemoryState.importance == 100) {
                        appMeasurementHost.getLogger().info.logMessage("Detected application was in foreground");
                        ((io.sentry.backpressure.b_2) appMeasurementHost.getBackpressure()).getClass();
                        startSession(System.currentTimeMillis());
                        return;
                    }
                    return;
                }
                return;
            default:
                try {
                    ((CountDownLatch) this.target).await();
                    return;
                } catch (InterruptedException e) {
                    // Interruption is rethrown unchanged as an unchecked throw, so callers see
                    // InterruptedException without a throws clause.
                    throw rethrow(e);
                }
        }
    }

    /**
     * Picks a log sink from the level, then calls the overload that matches the argument count.
     * Level 0 is rejected by throwing a NullPointerException; other levels go through
     * LevelTable.indices[level - 1].
     */
    public void logEvent(int level, String message, List list, boolean monitored, boolean reported) {
        int[] indices = LevelTable.indices;
        LogSink logSink;
        if (level != 0) {
            switch (indices[level - 1]) {
                case 1:
                    logSink = ((HostProvider) this.target).getLogger().debug;
                    break;
                case 2:
                    // For errors and warnings, monitored wins over everything else. Otherwise an
                    // unreported message goes to the unreported sink, and a reported one goes to
                    // the plain sink.
                    if (monitored) {
                        logSink = ((HostProvider) this.target).getLogger().monitoredError;
                        break;
                    } else if (!reported) {
                        logSink = ((HostProvider) this.target).getLogger().unreportedError;
                        break;
                    } else {
                        logSink = ((HostProvider) this.target).getLogger().error;
                        break;
                    }
                case 3:
                    if (monitored) {
                        logSink = ((HostProvider) this.target).getLogger().monitoredWarning;
                        break;
                    } else if (!reported) {
                        logSink = ((HostProvider) this.target).getLogger().unreportedWarning;
                        break;
                    } else {
                        logSink = ((HostProvider) this.target).getLogger().warning;
                        break;
                    }
                case 4:
                    logSink = ((HostProvider) this.target).getLogger().info;
                    break;
                default:
                    logSink = ((HostProvider) this.target).getLogger().verbose;
                    break;
            }
        } else {
            throw null;
        }
        // Lists of 1 to 3 arguments use the matching overload. An empty list, or a list of 4 or
        // more, logs only the message, so for example a 4-element list drops all four values.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logSink.logMessage(message);
                } else {
                    logSink.logWithThree(list.get(0), list.get(1), list.get(2), message);
                }
            } else {
                logSink.logWithTwo(list.get(0), list.get(1), message);
            }
        } else {
            logSink.logWithValue(list.get(0), message);
        }
    }

    /**
     * Each write method first writes a tag made of the field number and a wire-type value, as in
     * the Protocol Buffers wire format: 0 for varint, 1 for 64-bit, 2 for length-delimited, 3 and
     * 4 for group start and end, and 5 for 32-bit.
     */
    public void writeFixed32(int i, int value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 5);
        codedOutput.i0(value);
    }

    public void writeVarint64(int i, long value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 0);
        codedOutput.j0(value);
    }

    /**
     * Writes a length-delimited nested message. The schema computes the body size, which is
     * written before the body, so a reader can skip the field. Writing the body first, or a wrong
     * size, would corrupt every field that follows.
     */
    public void writeMessage(int fieldNumber, s7_2 schema, Object value) {
        x5_2 codedOutput = (x5_2) this.target;
        h7_2 message = (h7_2) value;
        codedOutput.l0(fieldNumber, 2);
        codedOutput.m0(((m5_2) message).a(schema));
        schema.b(message, codedOutput.e);
    }

    /**
     * Does nothing unless the session policy is active. The session id is the timestamp in whole
     * seconds, so for example 5999 ms gives 5. The id is stored as the _sid user property and in
     * sessionStart, and the session flag is cleared so the same expiry does not start a second
     * session.
     */
    public void startSession(long timestamp) {
        AppMeasurementHost appMeasurementHost = (AppMeasurementHost) this.target;
        appMeasurementHost.checkReady();
        if (((SessionPolicy) appMeasurementHost.policy).isActive()) {
            appMeasurementHost.getPrefs().lastSessionTime.set(timestamp);
            ((io.sentry.backpressure.b_2) appMeasurementHost.getBackpressure()).getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            appMeasurementHost.getLogger().info.logWithValue(Long.valueOf(elapsedRealtime), "Session started, time");
            long sessionId = timestamp / 1000;
            appMeasurementHost.getEvents().setUserProperty("auto", "_sid", Long.valueOf(sessionId), timestamp);
            appMeasurementHost.getPrefs().sessionStart.set(sessionId);
            appMeasurementHost.getPrefs().sessionFlag.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            appMeasurementHost.getEvents().logEventInternal(timestamp, bundle, "auto", "_s");
            String str = appMeasurementHost.getPrefs().firstReferrer.get();
            // The _ssr event is logged only when a first referrer is stored, so an empty or null
            // value skips it.
            if (!TextUtils.isEmpty(str)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", str);
                appMeasurementHost.getEvents().logEventInternal(timestamp, bundle2, "auto", "_ssr");
            }
        }
    }

    public void writeUInt32(int i, int value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 0);
        codedOutput.k0(value);
    }

    public void writeFixed64(int i, long value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 1);
        codedOutput.g0(value);
    }

    public void writeSFixed32(int i, int value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 5);
        codedOutput.i0(value);
    }

    /**
     * With the zigzag mapping, -1 becomes (-1 >> 63) ^ (-1 << 1) = -1 ^ -2 = 1, and 1 becomes 0 ^
     * 2 = 2, so small negative numbers stay short as varints.
     */
    public void writeSInt64(int i, long value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 0);
        // ZigZag encoding
        codedOutput.j0((value >> 63) ^ (value << 1));
    }

    /**
     * With the same mapping over 32 bits, -2 becomes -1 ^ -4 = 3.
     */
    public void writeSInt32(int i, int value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 0);
        // ZigZag encoding
        codedOutput.m0((value >> 31) ^ (value << 1));
    }

    public void writeUInt64(int i, long value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 0);
        codedOutput.j0(value);
    }

    public void writeInt32(int i, int value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 0);
        codedOutput.m0(value);
    }

    @Override
    public void onEvent(ConnectionResult connectionResult) {
        // An error code of 0 dispatches to the hub with a null first argument. Any other code goes
        // to the hub's failure listener, and is silently dropped when no listener is set.
        if (connectionResult.errorCode == 0) {
            app.client.EventHub hub = (app.client.EventHub) this.target;
            hub.dispatch(null, hub.getKey());
            return;
        }
        app.client.ConnectionFailedListener connectionFailedListener = ((app.client.EventHub) this.target).listener;
        if (connectionFailedListener != null) {
            connectionFailedListener.onConnectionFailed(connectionResult);
        }
    }

    @Override
    public void onLog(String str, String str2, Bundle bundle) {
        // Only an empty or null origin is accepted. The event is then logged under the "auto"
        // origin with the current wall-clock time, and any other origin throws
        // IllegalStateException.
        if (!TextUtils.isEmpty(str)) {
            ((SessionPolicy) ((ClientEventHost) this.target).policy).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ClientEventHost clientEventHost = (ClientEventHost) this.target;
        ((io.sentry.backpressure.b_2) clientEventHost.getBackpressure()).getClass();
        clientEventHost.logInternal("auto", str2, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void onConnectionSuspended(int i) {
        ((app.api.client.ConnectionCallbacks) this.target).onConnectionSuspended(i);
    }

    @Override
    public void onConnected() {
        ((app.api.client.ConnectionCallbacks) this.target).onConnected();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((app.api.client.PayloadCallback) this.target).onPayload(connectionResult);
    }

    @Override
    public boolean trySwipeDismiss(View view) {
        // When r rejects the view, the view is left untouched and false is returned.
        if (!((SwipeDismissBehavior) this.target).r(view)) {
            return false;
        }
        WeakHashMap weakHashMap = ViewTagHolder.tags;
        int rtl;
        if (app.viewcompat.LayoutCompat.getLayoutDirection(view) == 1) {
            rtl = 1;
        } else {
            rtl = 0;
        }
        int i = ((SwipeDismissBehavior) this.target).e;
        // The view slides off by its width, to the right by default. The slide is reversed when
        // the behavior's e value is 0 on a right-to-left layout, or 1 on a left-to-right one. For
        // example, width 300 with e 0 on a left-to-right layout offsets by +300.
        boolean reverse = (i == 0 && rtl != 0) || (i == 1 && rtl == 0);
        int width = view.getWidth();
        if (reverse) {
            width = -width;
        }
        view.offsetLeftAndRight(width);
        // The view is hidden and moved before the listener runs, so the listener sees it already
        // dismissed.
        view.setAlpha(0.0f);
        app.behavior.DismissListener dismissListener = ((SwipeDismissBehavior) this.target).b;
        if (dismissListener != null) {
            dismissListener.onDismiss(view);
        }
        return true;
    }

    /**
     * Registers each listener once, with the duplicate check and the list insert done under the
     * list's lock. Registration with the remote service happens outside the lock. When the service
     * handle is null, or the direct call fails with one of the listed exceptions, registration is
     * retried by queuing a task through registry.b.
     */
    public void registerListener(app.events.MeasurementListener measurementListener) {
        k1_2 registry = (k1_2) this.target;
        j1 measurementEventListenerDelegate;
        synchronized (registry.e) {
            for (int i = 0; i < registry.e.size(); i++) {
                // Duplicates are detected with equals on the original listener, not on its
                // wrapping delegate, so a second call with an equal listener only logs and
                // returns.
                if (measurementListener.equals(((Pair) registry.e.get(i)).first)) {
                    io.sentry.android.core.d_2.r(registry.a, "OnEventListener already registered.");
                    return;
                }
            }
            measurementEventListenerDelegate = new j1(measurementListener);
            registry.e.add(new Pair(measurementListener, measurementEventListenerDelegate));
        }
        if (registry.h != null) {
            try {
                registry.h.registerOnMeasurementEventListener(measurementEventListenerDelegate);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ignored) {
                io.sentry.android.core.d_2.r(registry.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        registry.b(new l1_2(registry, measurementEventListenerDelegate, 1));
    }

    /**
     * Counting down a latch that is already at zero has no effect, so repeated signals are
     * harmless.
     */
    @Override // app.runner.Runner
    public void signal() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onFailed(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Reads column 0 as the key and column 1 as the value of each row. A null cursor or zero rows
     * return the immutable empty map. Up to 256 rows use SmallMap, and more use a HashMap sized to
     * the row count with load factor 1.0 so it never grows while filling. A repeated key keeps its
     * last row. The cursor is closed in every case by the finally block.
     */
    public Object queryMap() {
        com.google.android.gms.internal.measurement.t4_2 source = (com.google.android.gms.internal.measurement.t4_2) this.target;
        String[] projection = com.google.android.gms.internal.measurement.t4_2.u;
        Cursor query = source.d.query(source.e, projection, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map smallMap = count <= 256 ? new SmallMap(count) : new HashMap(count, 1.0f);
            while (query.moveToNext()) {
                smallMap.put(query.getString(0), query.getString(1));
            }
            return smallMap;
        } finally {
            query.close();
        }
    }

    public void writeDouble(int fieldNumber, double value) {
        x5_2 codedOutput = (x5_2) this.target;
        // The raw bit pattern keeps NaN payloads as they are and is written as a fixed 64-bit
        // value.
        long doubleToRawLongBits = Double.doubleToRawLongBits(value);
        codedOutput.l0(fieldNumber, 1);
        codedOutput.g0(doubleToRawLongBits);
    }

    @Override
    public boolean encodeToFile(Object obj, File file, app.encoding.EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        byte[] bArr = (byte[]) ((app.pool.BufferPool) this.target).get(65536, byte[].class);
        SentryFileOutputStream outputStream = null;
        try {
            outputStream = FileStreams.wrapOutput(new FileOutputStream(file), file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read != -1) {
                    outputStream.write(bArr, 0, read);
                } else {
                    outputStream.close();
                    break;
                }
            }
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((app.pool.BufferPool) this.target).put(bArr);
            return false;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((app.pool.BufferPool) this.target).put(bArr);
            throw th;
        }
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
        ((app.pool.BufferPool) this.target).put(bArr);
        return true;
    }

    public void writeFloat(int i, float f) {
        x5_2 codedOutput = (x5_2) this.target;
        // Writes the float's raw bits as a fixed 32-bit value.
        int floatToRawIntBits = Float.floatToRawIntBits(f);
        codedOutput.l0(i, 5);
        codedOutput.i0(floatToRawIntBits);
    }

    /**
     * Enum values are written with the same varint call as writeUInt32.
     */
    public void writeEnum(int i, int value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 0);
        codedOutput.k0(value);
    }

    @Override // app.lifecycle.ValueSupplier
    public Object getValue() {
        // Kind 0 builds a ServiceGroup from the components held by the holder. Every other kind
        // returns a new SHA-256 digest wrapper on each call, so callers never share digest state.
        switch (kind) {
            case 0:
                e4_2 componentHolder = (e4_2) this.target;
                return new ServiceGroup((TaskExecutor) componentHolder.b, (TaskExecutor) componentHolder.c, (TaskExecutor) componentHolder.d, (TaskExecutor) componentHolder.e, (JobListener) componentHolder.f, (ResourceListener) componentHolder.g, (ObjectPool) componentHolder.h);
            default:
                try {
                    return new app.digest.DigestWrapper(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    public void writeSFixed64(int i, long value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 1);
        codedOutput.g0(value);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 10:
                ContentNode node = (ContentElement) this.target;
                // A null element renders as an empty string. Otherwise the element renders as a
                // start tag with its name and id, for example <p id="x">.
                return node != null ? String.format("<%s id=\"%s\">", node.getName(), ((ContentElement) this.target).id) : "";
            case 20:
                // Writes '1' followed by one status code per ConsentType in declaration order. A
                // type with no entry is written as UNSET's code, so the output length is always
                // the ConsentType count plus one, and it can be read back by parseConsentString.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.target).get(consentType);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void writeBytes(int fieldNumber, com.google.android.gms.internal.measurement.v5_2 byteString) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(fieldNumber, 2);
        codedOutput.T(byteString);
    }

    public void writeGroup(int i, s7_2 schema, Object obj) {
        x5_2 codedOutput = (x5_2) this.target;
        h7_2 message = (h7_2) obj;
        // A group has no length prefix. It is framed by a start tag before the fields and an end
        // tag with the same field number after them.
        codedOutput.l0(i, 3);
        schema.b(message, codedOutput.e);
        codedOutput.l0(i, 4);
    }

    public void writeBool(int i, boolean value) {
        x5_2 codedOutput = (x5_2) this.target;
        codedOutput.l0(i, 0);
        // A boolean is written as a single byte, 1 or 0.
        codedOutput.N((byte) (value ? 1 : 0));
    }

    public void setConsentFromCode(ConsentType consentType, int code) {
        // Maps a numeric source code to a status: -30 becomes TCF, -20 or 0 becomes API, -10
        // becomes MANIFEST, and 30 becomes INITIALIZATION. Any other code becomes UNSET, and the
        // result replaces any earlier entry for that type.
        ConsentStatus status = ConsentStatus.UNSET;
        if (code == -30) {
            status = ConsentStatus.TCF;
        } else if (code == -20 || code == 0) {
            status = ConsentStatus.API;
        } else if (code == -10) {
            status = ConsentStatus.MANIFEST;
        } else if (code == 30) {
            status = ConsentStatus.INITIALIZATION;
        }
        ((EnumMap) this.target).put(consentType, status);
    }

    public void setConsent(ConsentType consentType, ConsentStatus consentStatus) {
        ((EnumMap) this.target).put(consentType, consentStatus);
    }

    /**
     * Expiry is checked against the stored state before lastSessionTime is overwritten with
     * timestamp. The session flag may already be set from an earlier call, such as a background
     * awaitOrCheckSession, so a session can start here even when this call finds nothing expired.
     */
    public void handleSessionStart(boolean flag, long timestamp) {
        AppMeasurementHost appMeasurementHost = (AppMeasurementHost) this.target;
        appMeasurementHost.checkReady();
        appMeasurementHost.ensureDefaults();
        if (appMeasurementHost.getPrefs().isExpired(timestamp)) {
            appMeasurementHost.getPrefs().sessionFlag.set(true);
            wa.a();
            // The scheduled work runs only when the SESSION_FLAG feature is enabled in config.
            if (appMeasurementHost.getConfig().getBoolean(null, Features.SESSION_FLAG)) {
                appMeasurementHost.getScheduler().runScheduled();
            }
        }
        appMeasurementHost.getPrefs().lastSessionTime.set(timestamp);
        if (appMeasurementHost.getPrefs().sessionFlag.get()) {
            startSession(timestamp);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so the original throwable
        // propagates unchanged. The declared return type lets callers write throw rethrow(e),
        // which tells the compiler the branch ends there.
        throw (T) thrown;
    }
}
