// Stand-in for the Facebook Audience Network mediation adapter (not served): only its class is
// used, as the key of a request's network extras.
package com.google.ads.mediation.facebook;

/**
 * This stub has no body, while the real adapter implements the mediation adapter interfaces.
 */
public class FacebookAdapter {
}
