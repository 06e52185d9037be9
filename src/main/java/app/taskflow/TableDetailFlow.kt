/*
 * Emits a single load of table-view data into a flow: invoke calls the repository's view loader
 * with the fixed constructor arguments and passes its result to the collector.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.provider.model.TableCache
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.model.TableViewItem
import kotlinx.coroutines.flow.FlowCollector

@OpenForTesting
open class TableDetailFlow(
    private val workspaceId: String,
    private val taskflowId: String,
    private val item: TableViewItem,
    private val cache: TableCache,
    private val includeHidden: Boolean,
    private val refresh: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<TableDetailData>>) {
        // Nothing catches here, so a failure inside the load reaches the caller and nothing is
        // emitted.
        collector.emit(
            TaskflowRepository.loadViewData(
                workspaceId, taskflowId, item, cache, includeHidden, refresh
            )
        )
    }
}
