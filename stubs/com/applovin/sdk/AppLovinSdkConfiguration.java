package com.applovin.sdk;

/** Stand-in for AppLovin MAX (applovin-sdk): called members only, no network. */
public final class AppLovinSdkConfiguration {
}
