/*
 * Exposes a progress value and a one-shot event as mutable live data that callers write directly;
 * onCleared drops the progress field, so getProgress returns null afterwards.
 */
package ru.zalrora.mmbbase.account;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;

public class ProgressViewModel extends ViewModel {
  private MutableLiveData<Integer> progress = new MutableLiveData<>();
  private SingleLiveEvent<Integer> events = new SingleLiveEvent<>();

  @Override
  protected void onCleared() {
    super.onCleared();
    this.progress = null;
    SingleLiveEvent.release(this.events);
  }

  public MutableLiveData<Integer> getEvents() {
    return this.events;
  }

  public MutableLiveData<Integer> getProgress() {
    return this.progress;
  }

}
