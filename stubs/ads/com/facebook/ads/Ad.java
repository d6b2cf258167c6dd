/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here:
 * it holds only the members this app calls, and no ad ever loads or shows.
 */
package com.facebook.ads;

public interface Ad {
}
