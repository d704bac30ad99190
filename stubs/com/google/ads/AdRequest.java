/*
 * Stand-in for an AdMob ad request (Google's ad service, not rebuilt here); it asks for nothing.
 */
package com.google.ads;

public class AdRequest {
}
