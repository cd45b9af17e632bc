package app.export

import app.project.Project
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Calls the listener on the main thread once loadProjectTask has filled the list.
 */
fun ProjectLoader.startLocal() {
    launch {
        val arrayList = ArrayList<Project>()
        withContext(Dispatchers.IO) {
            loadProjectTask(arrayList)
        }
        withContext(Dispatchers.Main) { listener.onProjectsLoaded(arrayList) }
    }
}

/** ProjectLoader.loadProject's body, LoadProjectTask, run with this loader as its scope. */
private fun ProjectLoader.loadProjectTask(projects: ArrayList<Project>) {
    LoadProjectTask(this, projects, null).also { it.scope = this }.invokeSuspend(Unit)
}
