/*
 * Gathers many single-method callback interfaces in one class, so that one object can be passed
 * wherever any of them is expected. Each instance holds a fixed integer kind, set when it is
 * built. fromBundle, parse and apply switch on that kind to pick their behaviour. The other
 * callbacks ignore the kind and always do the same thing. The static constants give ready-made
 * instances for common kinds, and other kinds come from the public constructor.
 */
package app.request;

import data.DataRequest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.collect.h0_2;
import com.google.common.collect.t_2;
import com.inmobi.media.r0_2;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import serialization.ReportSerializer;

/* One class serving many small callbacks; the behaviour is picked by kind. */
public final class SwitchAdapter implements bundle.Bundleable.Creator, components.VersionExtractor, transport.Pipeline.Stage, deferred.Deferred.Handler, json.JsonModel.Reader, cache.CacheKeyFactory, OnSuccessListener, Predicate, Function, CheckedFunction, IInvocationCallbackInvoker, listeners.Callback {
    public static final SwitchAdapter KIND_ZERO = new SwitchAdapter(0);
    public static final SwitchAdapter KIND_THREE = new SwitchAdapter(3);
    public static final SwitchAdapter KIND_FOUR = new SwitchAdapter(4);
    public static final SwitchAdapter KIND_FIVE = new SwitchAdapter(5);
    public static final SwitchAdapter KIND_SIX = new SwitchAdapter(6);
    public static final SwitchAdapter REPORT_ENCODER = new SwitchAdapter(9);
    public static final SwitchAdapter KIND_TEN = new SwitchAdapter(10);
    public static final SwitchAdapter KIND_ELEVEN = new SwitchAdapter(11);
    public static final SwitchAdapter PARAMETER_FORMATTER = new SwitchAdapter(12);
    public static final SwitchAdapter COMPANION_PARSER = new SwitchAdapter(13);
    public static final SwitchAdapter INT_PARSER = new SwitchAdapter(14);
    public static final SwitchAdapter REGISTRY_PARSER = new SwitchAdapter(15);
    public static final SwitchAdapter KIND_SIXTEEN = new SwitchAdapter(16);
    public static final SwitchAdapter KIND_SEVENTEEN = new SwitchAdapter(17);
    public static final SwitchAdapter KIND_EIGHTEEN = new SwitchAdapter(18);
    /**
     * The kind never changes after construction. It is read only by fromBundle, parse and apply,
     * and a kind that none of their cases names falls through to that method's default branch.
     */
    public final int kind;

    public SwitchAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Only a null key falls back to the URI string, so an empty key is returned as it is.
     */
    public final String describe(DataRequest request) {
        String str = request.key;
        return str == null ? request.uri.toString() : str;
    }

    @Override // components.VersionExtractor
    public final String getTargetSdkVersion(Object obj) {
        // A ClassCastException is thrown if the argument is not a Context.
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns an empty string when there is no application info, and otherwise the target SDK
        // level as decimal text.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final void invokeCallback(Invocation invocation) {
        // Forwards every invocation to SharedInstances.a, whatever the kind.
        SharedInstances.a(invocation);
    }

    @Override // bundle.Bundleable.Creator
    public final bundle.Bundleable fromBundle(Bundle bundle) {
        // Kind 1 builds a CueGroup and kind 2 builds selection Parameters. Every other kind,
        // including 0, builds a ColorInfo.
        switch (this.kind) {
            case 1:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(cues.CueGroup.FIELD_CUES);
                // When the bundle holds no cue list, h0_2.g is used in place of converting one.
                t_2 cueList = parcelableArrayList == null ? h0_2.g : util.BundleLists.fromBundleList(cues.Cue.CREATOR, parcelableArrayList);
                // Bundle.getLong yields 0 when the presentation time key is absent.
                long time = bundle.getLong(cues.CueGroup.FIELD_PRESENTATION_TIME);
                return new cues.CueGroup(cueList, time);
            case 2:
                selection.Parameters defaultParameters = selection.Parameters.DEFAULT;
                selection.Parameters.Builder builder = new selection.Parameters.Builder(bundle);
                return new selection.Parameters(builder);
            default:
                // Each missing int field becomes -1 and a missing HDR array becomes null, so an
                // empty bundle gives ColorInfo(-1, -1, -1, null).
                return new video.ColorInfo(bundle.getInt(video.ColorInfo.FIELD_COLOR_SPACE, -1), bundle.getInt(video.ColorInfo.FIELD_COLOR_RANGE, -1), bundle.getInt(video.ColorInfo.FIELD_COLOR_TRANSFER, -1), bundle.getByteArray(video.ColorInfo.FIELD_HDR_STATIC_INFO));
        }
    }

    @Override // json.JsonModel.Reader
    public final Object parse(JsonReader jsonReader) {
        // Kind 7 reads a single value of any JSON type, while every other kind expects an object
        // at the reader's position.
        switch (this.kind) {
            case 7:
                return json.JsonModel.readValue(jsonReader);
            default:
                return json.JsonModel.readObject(jsonReader);
        }
    }

    @Override // com.smaato.sdk.core.util.fi.Function
    public final Object apply(Object obj) {
        // Kinds 9 and 12 to 15 each have their own branch, and any other kind treats the argument
        // as a VastBeacon.
        switch (this.kind) {
            case 9:
                report.Report report = (report.Report) obj;
                Objects.requireNonNull(report);
                encoders.DataEncoder encoder = ReportSerializer.ENCODER;
                Objects.requireNonNull(encoder);
                // The report is written into memory and then returned as a byte array. If encoding
                // throws IOException, whatever bytes were written before the failure are returned.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(report, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            case 12:
                return TextUtils.b((UrlQuerySanitizer.ParameterValuePair) obj);
            case 13:
                return CompanionAdsParser.c((String) obj);
            case 14:
                // The result is autoboxed to Integer, so "42" gives 42, while text that is not
                // numeric, or null, throws NumberFormatException.
                return Integer.parseInt((String) obj);
            case 15:
                return RegistryXmlParser.c((String) obj);
            default:
                // The cast throws ClassCastException if the kind has no case above and the
                // argument is not a VastBeacon.
                return VastBeaconTrackerCreator.a((VastBeacon) obj);
        }
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        // The result comes from UbCommonInterface.c for every kind.
        return UbCommonInterface.c((AdMarkup) obj);
    }

    @Override // deferred.Deferred.Handler
    public final void onEvent(deferred.Provider provider) {
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The success value is cast to AppSetIdInfo, whatever the kind.
        r0_2.a((AppSetIdInfo) obj);
    }
}
