/*
 * Names the quickdm channel platform, reporting sdk name "quickdm" and version "1.0"; all else
 * comes from BaseQuickDHPlatform.
 */
package com.dh.platform.channel.quickdm;

import com.dh.platform.channel.common.BaseQuickDHPlatform;

/**
 * The QuickSDK channel platform that the manifest's dh_platform names.
 */
public class QuickDMPlatform extends BaseQuickDHPlatform {
  @Override public String sdkName() {
    return "quickdm";
  }

  @Override public String sdkVersion() {
    return "1.0";
  }
}
