/*
 * Models a performance-monitoring session identified by a random hex id. create decides once
 * whether the session is sampled by comparing a random number with a sampling rate resolved from
 * ConfigResolver. toProto and toProtoArray turn sessions into SessionMessage protos, and
 * toProtoArray reorders the list so a sampled session leads. Sessions pass between components as
 * Parcelables through PerfSessionCreator, which uses the Parcel constructor.
 */
package app.perf.session;

import app.draw.OptionalValue;
import app.draw.TimeSource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import perfconfig.ConfigResolver;
import perfconfig.SessionSamplingRateFlag;

import proto.SessionMessage;

import java.util.List;
import java.util.UUID;

public final class PerfSession implements Parcelable {

  public static final Parcelable.Creator<PerfSession> CREATOR = new PerfSessionCreator();

  public final String sessionId;
  public boolean sampled = false;
  public final app.draw.FunctionAdapter config;

  public PerfSession(String sessionId, TimeSource timeSource) {
    this.sessionId = sessionId;
    this.config = new app.draw.FunctionAdapter();
  }

  /**
   * Reads fields in the exact order writeToParcel writes them: the id string, then one byte where
   * non-zero means sampled, then the config parcelable.
   */
  public PerfSession(Parcel in) {
    sessionId = in.readString();
    sampled = in.readByte() != 0;
    config = in.readParcelable(app.draw.FunctionAdapter.class.getClassLoader());
  }

  /**
   * Converts the sessions to protos. The first sampled session after the first one
   * trades places with the first session, so it ends up at the front.
   */
  public static SessionMessage[] toProtoArray(@NonNull List<PerfSession> sessions) {
    // An empty list yields null, not an empty array.
    if (sessions.isEmpty()) {
      return null;
    }
    SessionMessage[] sessionArray = new SessionMessage[sessions.size()];
    SessionMessage firstSession = sessions.get(0).toProto();

    boolean isFirstSessionSampled = false;
    // Example: [A, B, C sampled, D sampled] becomes [C, B, A, D]. Only the first sampled session
    // from index 1 on swaps with index 0, and index 0's own sampled flag is never checked.
    for (int i = 1; i < sessions.size(); i++) {
      SessionMessage nextSession = sessions.get(i).toProto();
      if (!isFirstSessionSampled && sessions.get(i).sampled) {
        isFirstSessionSampled = true;
        sessionArray[0] = nextSession;
        sessionArray[i] = firstSession;
      } else {
        sessionArray[i] = nextSession;
      }
    }
    if (!isFirstSessionSampled) {
      sessionArray[0] = firstSession;
    }
    return sessionArray;
  }

  public static PerfSession create() {
    // Dropping the hyphens from a random UUID leaves a 32-character hex id.
    final String sessionId = UUID.randomUUID().toString().replace("-", "");
    PerfSession session = new PerfSession(sessionId, new TimeSource());

    ConfigResolver config = ConfigResolver.getInstance();
    boolean isSampled = false;
    // When config is disabled, sampled stays false.
    if (config.isEnabled()) {
      final double randomNum = Math.random();
      SessionSamplingRateFlag configurationFlags;
      // The shared flag object is created lazily under the class lock, so concurrent create calls
      // end up with the same instance.
      synchronized (SessionSamplingRateFlag.class) {
        if (SessionSamplingRateFlag.instance == null) {
          SessionSamplingRateFlag.instance = new SessionSamplingRateFlag();
        }
        configurationFlags = SessionSamplingRateFlag.instance;
      }
      OptionalValue<Double> samplingRate = config.getPercentValue(configurationFlags);
      double sessionSamplingRate;
      // Rate sources are tried in order: the percent value divided by 100, then the remote value
      // (also saved to the local store), then the fallback value, and finally 0.01. Example: a
      // percent value of 5 gives 0.05.
      if (samplingRate.isAvailable()
              && ConfigResolver.isValidRate((sessionSamplingRate = samplingRate.get().doubleValue() / 100.0))) {
        // Do nothing
      } else {
        samplingRate = config.remoteSource.getDouble("fpr_vc_session_sampling_rate");
        if (samplingRate.isAvailable()
                && ConfigResolver.isValidRate((sessionSamplingRate = samplingRate.get().doubleValue()))) {
          config.store.setValue("com.google.firebase.perf.SessionSamplingRate", samplingRate.get().doubleValue());
        } else {
          samplingRate = config.getFallbackValue(configurationFlags);
          if (samplingRate.isAvailable()
                  && ConfigResolver.isValidRate((sessionSamplingRate = samplingRate.get().doubleValue()))) {
            // Do nothing
          } else {
            sessionSamplingRate = 0.01;
          }
        }
      }
      // Math.random returns a value in [0, 1), so the default rate of 0.01 samples about one
      // session in a hundred.
      isSampled = randomNum < sessionSamplingRate;
    }
    session.sampled = isSampled;
    return session;
  }

  /** Translates {@link PerfSession} instance to {@link SessionMessage}. */
  public SessionMessage toProto() {
    com.google.protobuf.r_2.a_2 sessionBuilder = SessionMessage.newBuilder();
    sessionBuilder.t();
    SessionMessage.setSessionId((SessionMessage) sessionBuilder.b, sessionId);
    if (sampled) {
      sessionBuilder.t();
      SessionMessage.markSampled((SessionMessage) sessionBuilder.b);
    }
    return (SessionMessage) sessionBuilder.r();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(sessionId);
    dest.writeByte((byte) (sampled ? 1 : 0));
    // config is written last, matching the read order in the Parcel constructor.
    dest.writeParcelable(config, 0);
  }
}
