/*
 * Base class for the app's network tasks. A subclass supplies getResult, which runs on the worker
 * thread only if MConfig reports a connection for the Contexts passed to execute. Before that,
 * onPreExecute asks an optional pre-delegate for a ProgressBar and shows it. Afterwards,
 * onPostExecute hides that bar and hands the result to the post-delegate, so the delegates must be
 * set before execute.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.bramerel.effect.collection.utils.MConfig;

public abstract class MAsyncTask extends AsyncTask<Context, Void, Object> {

    public interface OnPostExecuteDelegate {
        void actionPost(MAsyncTask task, Object dataReturn) throws Exception;
    }

    public interface OnPreExecuteDelegate {
        ProgressBar actionPre(MAsyncTask task) throws Exception;
    }

    protected OnPreExecuteDelegate mOnPreExecuteDelegate;
    protected OnPostExecuteDelegate mOnPostExecuteDelegate;
    protected ProgressBar mProgressBar;
    /**
     * When false, the supplied bar's visibility is left untouched in both callbacks.
     */
    protected boolean isShowProgressBar = true;

    protected abstract Object getResult();

    @Override
    protected Object doInBackground(Context... context) {
        // When offline, the result is null and getResult is never called, so delegates must handle
        // null.
        return MConfig.getConnectionStatus(context) ? getResult() : null;
    }

    @Override
    protected void onPostExecute(Object dataReturn) {
        super.onPostExecute(dataReturn);
        try {
            if (mProgressBar != null && isShowProgressBar)
                mProgressBar.setVisibility(View.GONE);

            // A post-delegate is required: if none is set, the NullPointerException is caught and
            // printed and the result is dropped.
            mOnPostExecuteDelegate.actionPost(this, dataReturn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            if (mOnPreExecuteDelegate != null)
                mProgressBar = mOnPreExecuteDelegate.actionPre(this);

            if (mProgressBar != null && isShowProgressBar)
                mProgressBar.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.isShowProgressBar = showProgressBar;
    }

    public void setOnPostExecuteDelegate(OnPostExecuteDelegate mDelegate) {
        this.mOnPostExecuteDelegate = mDelegate;
    }

    public void setOnPreExecuteDelegate(OnPreExecuteDelegate mDelegate) {
        this.mOnPreExecuteDelegate = mDelegate;
    }

}
