// Stand-in for Fabric's concurrency AsyncTask (not served by any registry): the members that
// AMediaSelectionFragment uses, run by Android's own AsyncTask (onPreExecute on the caller,
// doInBackground on a worker thread, onPostExecute on the main thread).
package io.fabric.sdk.android.services.concurrency;

public abstract class AsyncTask<Params, Progress, Result> {

  private final android.os.AsyncTask<Params, Progress, Result> task = new android.os.AsyncTask<Params, Progress, Result>() {
    @Override
    protected void onPreExecute() {
      AsyncTask.this.onPreExecute();
    }

    @Override
    protected Result doInBackground(Params... params) {
      return AsyncTask.this.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Result result) {
      AsyncTask.this.onPostExecute(result);
    }
  };

  protected void onPreExecute() {
  }

  protected abstract Result doInBackground(Params... params);

  protected void onPostExecute(Result result) {
  }

  public final AsyncTask<Params, Progress, Result> execute(Params... params) {
    task.execute(params);
    return this;
  }
}
