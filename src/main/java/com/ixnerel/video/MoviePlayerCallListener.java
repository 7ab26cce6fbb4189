/*
 * Events that MoviePlayer forwards from its MediaPlayer callbacks and errors.
 */
package com.ixnerel.video;

public interface MoviePlayerCallListener {
    public void OnCompletion();

    public void OnError(int wHat,int extra);

    public void OnErrorNotSupport(int wHat,int extra);

    public void OnPrepared();
}
