// Stand-in for Qt for Android's QtActivity, which no package registry serves. The real class loads
// and runs the app's Qt/C++ side, a host that is not rebuilt here; this one is a plain Activity, so
// that the app's activities and their static bindings run without it.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

public class QtActivity extends Activity
{
}
