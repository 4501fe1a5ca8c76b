// Stand-in for the ad SDK's clock (not served); the session tracker only requires one to be set.
package time;

public final class Clock {
}
