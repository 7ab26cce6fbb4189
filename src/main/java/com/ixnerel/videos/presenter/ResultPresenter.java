/*
 * Abstract and empty, so concrete subclasses must still supply bottomShow.
 */
package com.ixnerel.videos.presenter;

public abstract class ResultPresenter implements BaseResultPresenter {
}
