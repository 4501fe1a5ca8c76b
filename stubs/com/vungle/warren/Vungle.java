// Stand-in for the ad SDK's main class (not served): the shared instance and its ordinal view count.
package com.vungle.warren;

import java.util.concurrent.atomic.AtomicInteger;

public final class Vungle {
    public static final Vungle _instance = new Vungle();

    public final AtomicInteger hbpOrdinalViewCount = new AtomicInteger();
}
