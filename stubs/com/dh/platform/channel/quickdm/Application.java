// Stand-in for the publisher SDK's channel Application: a plain android.app.Application.
package com.dh.platform.channel.quickdm;

public class Application extends android.app.Application {
}
