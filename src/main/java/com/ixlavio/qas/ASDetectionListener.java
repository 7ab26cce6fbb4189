/*
 * Receives face-lost and face-found notifications; ASPlaybackView hands an instance to its face
 * detector through setFaceDetectionListener.
 */
package com.ixlavio.qas;

public interface ASDetectionListener
{
  void onFaceLost();
  void onFaceFound();
}
