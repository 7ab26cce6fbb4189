/*
 * Callback contract for a GL surface view's creation and size changes.
 */
package com.ixnerel.video;

public interface FFPlayerListener
{
  void onSurfaceChanged(int w, int h);

  void onSurfaceCreated();
}
