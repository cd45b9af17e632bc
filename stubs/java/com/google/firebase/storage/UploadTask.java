// Stand-in for Storage's UploadTask, with its TaskSnapshot.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends b.h.b.a.k.e0<UploadTask.TaskSnapshot> {
    public UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    public static class TaskSnapshot {
    }
}
