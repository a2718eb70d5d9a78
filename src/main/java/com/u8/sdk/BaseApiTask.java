/*
 * Template for a background API call shown behind a loading dialog. start() runs the task on its
 * own cached thread pool. onPreExecute shows the dialog and calls onStart, and doWork runs off the
 * main thread. onPostExecute dismisses the dialog, then calls onResult or onError depending on
 * whether doWork threw.
 */
package com.u8.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.solrevia.third.dialog.KyLoadingBuilder;
import com.solrevia.third.utils.ProgressUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseApiTask<T> extends AsyncTask<Object, Void, T> {

	/**
	 * Each instance builds its own cached pool, which start() hands to executeOnExecutor instead
	 * of the default executor.
	 */
	private ExecutorService mService = Executors.newCachedThreadPool();
	public Context mContext;
	KyLoadingBuilder mProgressDialog;
	
	public Throwable mException;
	
	public BaseApiTask(Context context){
		this.mContext = context;
	}
	
	@Override
	protected void onPreExecute() {
		mProgressDialog = ProgressUtil.show(mContext, "加载中...");
		onStart();
	}
	
	@Override
	protected T doInBackground(Object... params) {
		
		try {
			return doWork(params);
		} catch (Throwable e) {
			mException = e;
			// Failure is signalled through mException, not the null result, so a doWork that
			// legitimately returns null still reaches onResult.
			return null;
		}
		
	}
	
	@Override
	protected void onPostExecute(T t) {
	
		ProgressUtil.dismiss(mProgressDialog);
		if (mException == null) { //正常结束
			onResult(t);
		}else{
			onError(mException);
		}
		
	}
	
	public void start(Object...params){
		executeOnExecutor(mService, params);
	}
	
	public abstract T doWork(Object... params) throws Throwable;
	public abstract void onResult(T t);
	public abstract void onError(Throwable e);
	public abstract void onStart();

}
