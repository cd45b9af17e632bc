package app.export

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Calls the listener once loadProjectTask has filled the list, back on the launching dispatcher.
 */
fun ProjectLoader.startLocal() {
    launch {
        val arrayList = ArrayList<Any>()
        withContext(Dispatchers.IO) {
            loadProjectTask(arrayList)
        }
        listener.invoke(arrayList)
    }
}
