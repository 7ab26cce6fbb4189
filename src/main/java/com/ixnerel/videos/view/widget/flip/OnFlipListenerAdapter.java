/*
 * Gives every OnFlipListener callback an empty body, so a subclass overrides only the stages it
 * needs.
 */
package com.ixnerel.videos.view.widget.flip;

public abstract class OnFlipListenerAdapter implements OnFlipListener {


    @Override
    public void onFlipStart() {

    }

    @Override
    public void onSecondStart() {

    }

    @Override
    public void onThirdStart() {

    }

    @Override
    public void onFlipEnd() {

    }
}
