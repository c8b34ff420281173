package com.music.per;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class WorkInitializerSection implements SynchronizationGuard.CriticalSection {
  public final WorkInitializer initializer;

  public WorkInitializerSection(WorkInitializer initializer) {
    this.initializer = initializer;
  }

  /**
   * Runs the initializer inside the guard's critical section; there is no result to return.
   */
  @Override
  public final Object execute() {
    initializer.a();
    return null;
  }
}
