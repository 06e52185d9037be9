/*
 * Loads taskflow table data, the taskflow configuration and per-row preview data over GraphQL, and
 * assembles them into TableDetailData and cell lists for the UI. loadTableDetail combines the
 * table query, the taskflow query and a permission flow. Once table data and config are both
 * present, assembleTableDetail builds views and columns into the caller's TableCache, drops draft
 * rows, attaches preview instances and reduces each row to four fixed cells via
 * bindTaskflowColumns. loadTableDetailWithCache skips the network through changeViewAndLoadRows
 * when that TableCache already holds columns and the requested view. Single-row forms come from
 * observeRowCells and observeRowFormCells, which merge row data with column definitions into
 * BaseCellItem lists.
 */
package app.taskflow

import android.text.TextUtils
import app.api.PermissionApi
import app.datacenter.CollaboratorCache
import app.navigation.Resource
import app.node.serialization.GsonProvider
import app.util.Logger
import com.google.gson.reflect.TypeToken
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.task.CreateTaskflowInstanceDraftMutation
import com.norlavik.android.app.graphql.task.GetTaskflowInfoQuery
import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery
import com.norlavik.android.app.graphql.task.GetTaskflowQuery
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.graphql.task.StartTaskflowInstanceMutation
import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CreateTaskflowInstanceDraftInput
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.GetTaskflowInput
import com.norlavik.android.app.graphql.type.GetTaskflowPreviewDataInput
import com.norlavik.android.app.graphql.type.StartTaskflowInstanceV2Input
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.graphql.type.TaskflowGetTableDataInput
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.norlavik.android.app.graphql.type.TaskflowSystemColumnType
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.PreviewNode
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TableCache
import com.norlavik.android.app.provider.model.TableColumn
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.model.TableRow
import com.norlavik.android.app.provider.model.TableViewItem
import com.norlavik.android.app.provider.model.TaskColumnConfig
import com.norlavik.android.app.provider.model.TaskNode
import com.norlavik.android.app.provider.model.TaskflowPreviewInstance
import com.norlavik.android.app.provider.model.TaskflowSection
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import table.ApolloClientHolder
import table.GraphqlErrorMapper
import table.TableDataHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * Holds no state of its own. Shared state lives in the TableCache passed in by callers and in
 * CollaboratorCache, so every cache mutation below acts on the caller's instance.
 */
object TaskflowRepository {

  /**
   * 过滤视图中的列，根据 ViewType 判断隐藏状态。
   */
  fun filterViewColumns(
      viewArr: List<GetTaskflowTableDataQuery.View?>,
      columnArr: List<TableColumn?>,
      viewId: String
  ): Pair<List<FileColumnData>, Map<String, Double>> {
    // Both results stay empty when viewArr is empty or no view has the given id. An empty column
    // list then makes the mapNotNull step below yield an empty list.
    val columnDataList = mutableListOf<FileColumnData>()
    val rowOrderMap = mutableMapOf<String, Double>()

    if (viewArr.isNotEmpty()) {
      // find current view
      val curView = viewArr.find { it?.id == viewId } ?: return Pair(columnDataList, rowOrderMap)

      // Column order and hiding flags come from the selected view, not from the column definitions
      // in columnArr.
      val columnOrderArray = curView.columns
      val rowOrderArray = curView.rows
      val viewType = curView.type

      if (columnOrderArray.isNotEmpty()) {
        columnOrderArray.forEach { columnItem ->
          val fileColumnData =
              FileColumnData().apply {
                columnId = columnItem?.id ?: ""
                order = columnItem?.order ?: 0.0
                isHidden = columnItem?.isHidden ?: false
                isHiddenInKanBan = columnItem?.isHiddenInKanban ?: false
                isHiddenInGallery = columnItem?.isHiddenInGallery ?: false
              }

          // 根据ViewType判断是否隐藏列
          val shouldHide =
              when (viewType) {
                ViewType.GRID -> fileColumnData.isHidden
                ViewType.KANBAN -> fileColumnData.isHiddenInKanBan
                ViewType.GALLERY -> fileColumnData.isHiddenInGallery
                else -> false
              }

          if (!shouldHide) {
            columnDataList.add(fileColumnData)
          }
        }
      }

      // Keyed by row id. A null row item is stored under "" with order 0.0, and a repeated id
      // keeps the last order seen.
      rowOrderArray.forEach { rowItem -> rowOrderMap[rowItem?.id ?: ""] = rowItem?.order ?: 0.0 }
    }

    // 没有对应列定义的列数据会被丢弃
    val columnDataListAfterFilter = columnDataList.mapNotNull { cItem ->
      // find column by id
      val currentJSColumn = columnArr.find { it?.id == cItem.columnId }
      // The definition is found by a linear scan on id, and the first match wins. View columns
      // with no definition return null and are removed by mapNotNull.
      if (currentJSColumn != null) {
        cItem.type = currentJSColumn.type
        cItem.name = currentJSColumn.name
        // The access value is stored as an enum name string in TableColumn (see
        // buildViewsAndColumns), so it is parsed back here.
        cItem.access = ColumnAccessPermission.safeValueOf(currentJSColumn.access)
        cItem.sourceTableId = currentJSColumn.sourceTableId

        // typeOptions is passed on only when it is already a map. Any other value, such as the ""
        // default set in buildViewsAndColumns, arrives as null.
        @Suppress("UNCHECKED_CAST") val typeOptions = currentJSColumn.typeOptions as? MutableMap<String, Any?>
        // 根据类型配置column对象
        val fileColumnData =
            TableDataHelper.fillColumnOptions(cItem, currentJSColumn.type, typeOptions)
        // The object returned by fillColumnOptions, not necessarily cItem itself, takes this
        // column's place in the filtered list.
        fileColumnData
      } else {
        null
      }
    }

    return Pair(columnDataListAfterFilter, rowOrderMap)
  }

  /**
   * Flattens nodes into curMap keyed by node id. Top-level approval and fill-in nodes are added
   * directly. For parallel nodes, only approval and fill-in nodes directly inside each non-null
   * branch are added; other node kinds are ignored. The approval fragment is checked before the
   * fill-in fragment, and a repeated id overwrites the earlier entry.
   */
  fun collectTaskNodes(curMap: HashMap<String, TaskNode>,fileNodeArray: List<TaskflowFragment.Node1>) {
      fileNodeArray.forEach { nItem ->
          if (nItem.fragments.taskflowApprovalNode != null) {
              val tItem = TaskNode()
              tItem.nodeId = nItem.fragments.taskflowApprovalNode.id
              tItem.nodeName = nItem.fragments.taskflowApprovalNode.name
              tItem.nodeType = TaskflowTaskType.APPROVE
              curMap[tItem.nodeId] = tItem
          } else if (nItem.fragments.taskflowFillInNode != null) {
              val tItem = TaskNode()
              tItem.nodeId = nItem.fragments.taskflowFillInNode.id
              tItem.nodeName = nItem.fragments.taskflowFillInNode.name
              tItem.nodeType = TaskflowTaskType.FILL_IN
              curMap[tItem.nodeId] = tItem
          } else if (nItem.asTaskflowParallelNode != null) {
              nItem.asTaskflowParallelNode.branches.forEach { bItem ->
                  if (bItem != null) {
                      bItem.nodes.forEach { tfNodeItem ->
                          if (tfNodeItem.fragments.taskflowApprovalNode != null) {
                              val tItem = TaskNode()
                              tItem.nodeId = tfNodeItem.fragments.taskflowApprovalNode.id
                              tItem.nodeName = tfNodeItem.fragments.taskflowApprovalNode.name
                              tItem.nodeType = TaskflowTaskType.APPROVE
                              curMap[tItem.nodeId] = tItem
                          } else if (tfNodeItem.fragments.taskflowFillInNode != null) {
                              val tItem = TaskNode()
                              tItem.nodeId = tfNodeItem.fragments.taskflowFillInNode.id
                              tItem.nodeName = tfNodeItem.fragments.taskflowFillInNode.name
                              tItem.nodeType = TaskflowTaskType.FILL_IN
                              curMap[tItem.nodeId] = tItem
                          }
                      }
                  }
              }
          }
      }
  }

  /** 组装TableDetailData */
  fun assembleTableDetail(
      tableDataItem: GetTaskflowTableDataQuery.AsTaskflowTableResponse,
      taflowData: TaskflowFragment,
      tableCacheInst: TableCache,
      nodeId: String,
      tableId: String,
      workspaceId: String,
      isDecimalSeparator: Boolean,
      isPercentage: Boolean,
      previewInstances: Map<String, GetTaskflowPreviewDataQuery.Instance>
  ): TableDetailData {
    // Round-trips the Apollo response through JSON into a plain map. This lets
    // buildViewsAndColumns and TableDataHelper read raw fields, such as the original view JSON, by
    // key.
    val dataJson = GsonProvider.INSTANCE.toJson(tableDataItem)
    val dataJs: Map<String, Any> = GsonProvider.INSTANCE.gson.fromJson(dataJson, object : TypeToken<Map<String, Any>>() {}.type)

    // Must run first: it fills the cache's views, viewMap and column array, and returns the
    // visible columns and the row order for nodeId.
    val viewColumnData = buildViewsAndColumns(tableDataItem, tableCacheInst, dataJs, nodeId)
    val vFilterColumnArray = viewColumnData.first
    val rowOrderMap = viewColumnData.second
    // Visible columns are cached per table id, next to the view data stored in the same cache.
    tableCacheInst.tableColumnInfo[tableId] = vFilterColumnArray
    //过滤草稿
    val rows = tableDataItem.rows
    val curTableRows = mutableListOf<TableRow>()
    // Drafts are marked by a checkbox column with this exact name. Without such a column,
    // checkboxId is null and no row is filtered.
    val checkboxId = tableDataItem.columns?.find { it?.type == ColumnType.CHECKBOX && it.name == "草稿" }?.id
    rows?.indices?.let {
        for (i in it) {
            // Example: with checkboxId "c1", a row whose cells map holds c1=true is skipped. Rows
            // with c1=false, with c1 missing, or with cells that are not a map are kept.
            val tbRow = rows[i]
            // 如果存在checkboxId隐藏字段，并且该字段是true就不展示
            if (!TextUtils.isEmpty(checkboxId)&&(tbRow.cells as? Map<*, *>)?.get(checkboxId)as? Boolean==true){
                continue
            }
            // Copies only type name, cells and id into the cache-side TableRow model.
            val row = TableRow()
            row.__typename = tbRow.__typename
            row.cells = tbRow.cells
            row.id = tbRow.id
            curTableRows.add(row)
        }
    }
    // Visible columns are passed as a fresh mutable copy, so TableDataHelper does not share the
    // list just stored in tableColumnInfo.
    val filterData =TableDataHelper.buildTableDetail(workspaceId,nodeId,ArrayList(curTableRows),isDecimalSeparator,isPercentage,dataJs,tableCacheInst,vFilterColumnArray.toMutableList(),rowOrderMap)

    val taskNodeMap = HashMap<String, TaskNode>()

    //处理开始节点
    val startNode = TaskNode()
    // The start node is registered before collectTaskNodes runs, so a configured node with the
    // same id would replace it.
    startNode.nodeId = taflowData.taskflowNodeConfiguration.startNode.id
    startNode.nodeName = taflowData.taskflowNodeConfiguration.startNode.name
    startNode.nodeType = TaskflowTaskType.START
    taskNodeMap[startNode.nodeId] = startNode
    collectTaskNodes(taskNodeMap, taflowData.taskflowNodeConfiguration.nodes)

    //处理preview数据
    val previewInstanceMap = HashMap<String, TaskflowPreviewInstance>()
    // Preview instances are keyed by row id (see queryPreviewInstances), and each node gets its
    // name and type from taskNodeMap.
    for (previewInstance in previewInstances) {
      previewInstanceMap[previewInstance.key] = buildPreviewInstance(workspaceId,previewInstance.value,taskNodeMap)
    }

    // Rows without a preview instance are left untouched.
    for (fileRowItem in filterData.data) {
      val tInstance = previewInstanceMap[fileRowItem.rowId] ?:continue
      fileRowItem.previewData = tInstance
    }

    filterData.startNodeConfig = TaskflowRepository2.createNodeStyleConfig(taflowData.taskflowNodeConfiguration)

    // Config and preview map are kept in the cache so changeViewAndLoadRows can rebuild rows for
    // another view without refetching.
    filterData.tableCache.taskFlowConfig = taflowData
    filterData.tableCache.taskPreviewData = previewInstanceMap

    // Must come after taskFlowConfig is stored, because bindTaskflowColumns reads the config from
    // data.tableCache and returns early without it.
    bindTaskflowColumns(filterData)

    return filterData
  }

  /**
   * Builds one row's preview. Each instance node keeps its timing and status fields, takes its
   * name and type from taskNodeMap, and has its assignees resolved to users from CollaboratorCache
   * for the workspace.
   */
  fun buildPreviewInstance(workspaceId:String,
      instance: GetTaskflowPreviewDataQuery.Instance,
      taskNodeMap: Map<String, TaskNode>
  ): TaskflowPreviewInstance {
    val previewInstance = TaskflowPreviewInstance()
    previewInstance.rowId = instance.id
    // Preview nodes are appended to the instance's own nodes collection.
    val previewNodes = previewInstance.nodes

    for (instanceNode in instance.nodes) {
      val previewNode = PreviewNode()
      previewNode.nodeId = instanceNode.nodeId
      previewNode.expiredAt = instanceNode.expiredAt
      previewNode.startAt = instanceNode.startAt
      previewNode.completeAt = instanceNode.completeAt
      previewNode.status = instanceNode.status

      // A node id missing from the map, for example one removed from the config, keeps the default
      // name and type.
      val taskNode = taskNodeMap[instanceNode.nodeId]
      if (taskNode != null) {
        previewNode.nodeName = taskNode.nodeName
        previewNode.nodeType = taskNode.nodeType
      }

      val list = previewNode.assignees

      // A null assignee list is treated as empty.
      for (assignees in instanceNode.assignees ?: emptyList()) {
        // A USER subject resolves through allUserMaps[workspaceId][subjectId]. It is skipped
        // silently when either the workspace map or the user is not cached.
        if (assignees?.asTaskflowSubject?.subjectType == TaskflowSubjectType.USER) {
          val userId = assignees.asTaskflowSubject.subjectId
          val userMaps = CollaboratorCache.allUserMaps[workspaceId]
          if (userMaps == null){
            continue
          }
          val user = userMaps[userId]
          if (user == null) {
            continue
          }
          list.add(user)
        } else if (assignees?.asTaskflowSubject?.subjectType == TaskflowSubjectType.USER_GROUP) {
          val userId = assignees.asTaskflowSubject.subjectId
          val userListMaps = CollaboratorCache.deptUsersByWorkspace[workspaceId]
          if (userListMaps == null){
            continue
          }
          val userList = userListMaps[userId]
          if (userList == null) {
            continue
          }
          list.addAll(userList)
        }
      }
      previewNodes.add(previewNode)
    }

    return previewInstance
  }

  /**
   * Caches the response's views and columns into curTCache, then returns the visible columns and
   * row order for the view whose id equals nodeId. Both results are empty when there are no views
   * or no columns.
   */
  fun buildViewsAndColumns(
      tableDataItem: GetTaskflowTableDataQuery.AsTaskflowTableResponse,
      curTCache: TableCache,
      dataJs: Map<String, Any>,
      nodeId: String
  ): Pair<List<FileColumnData>, Map<String, Double>> {
    // 设置视图 结合viewId 过滤列
    // 获取列信息
    val filtedRowAndColumns = mutableListOf<FileColumnData>()
    // These two stay empty and are returned only on the fallback path.
    val orderData = mutableMapOf<String, Double>()
    val views = tableDataItem.views
    if (views?.isNotEmpty() == true) {
      // Views are cached even when the column list turns out to be empty.
      curTCache.curTableViews = views
      // 初始化视图缓存
      views.forEach { vItem ->
          vItem ?:return@forEach
        // One TableViewItem per non-null view, registered in viewMap by view id.
        // loadTableDetailWithCache later looks up this entry to decide whether the cache can be
        // used.
        TableViewItem().apply {
          // The raw JSON view is matched by id; if several match, the last one is kept.
          viewId = vItem.id
          curTableViews = views
          // 从原始JSON中找到对应的原始视图数据
          (dataJs["views"] as? List<Map<String,Any?>>)?.forEach { if (it["id"] == vItem.id) curTableViewJson = it }
          curTCache.viewMap[vItem.id] = this
        }
      }

      // 根据列顺序和viewId，拿到viewColumnsData
      val columns = tableDataItem.columns
      // Without columns the method falls through to the empty result, even though views were
      // cached above.
      if (columns!=null&&columns.isNotEmpty()) {

        // Nulls in the response become "" or UNKNOWN__, and access is kept as the enum's name
        // string.
        val list = mutableListOf<TableColumn>()

        columns.forEach { c1 ->
          list.add(TableColumn().apply {
            id = c1?.id?:""
            access = c1?.access?.name ?: ColumnAccessPermission.UNKNOWN__.name
            __typename = c1?.__typename?:""
            typeOptions = c1?.typeOptions?:""
            type = c1?.type ?:ColumnType.UNKNOWN__
            name = c1?.name ?:""
            sourceTableId = c1?.sourceTableId?:""
          })
        }
        // The nodeId argument serves as the view id when filterViewColumns selects the view.
        curTCache.curTableColumnArray = list

        //默认使用指定的nodeId获取节点的视图
        return filterViewColumns(views, list, nodeId)
      }
    }
    return Pair(filtedRowAndColumns, orderData)
  }

  /**
   * 加载表格详情
   */
  suspend fun loadTableDetail(
      workspaceId: String,
      tableId: String,
      nodeId: String,
      curTableCache: TableCache,
      isDecimalSeparator: Boolean,
      isPercentage: Boolean
  ): Flow<Resource<TableDetailData>> {
    // 启动并行网络请求
    val tableDataFlow = observeTableData(workspaceId, tableId)
    // Both flows are cold and single-shot; their queries run only when the combined flow is
    // collected.
    val flowConfigFlow = observeTaskflowFragment(workspaceId, tableId)
    // Only the emission of this flow matters: its value is dropped in the final combine, but
    // combine waits for every source to emit once.
    val perInfoFlow = PermissionApi.observePermissionInfo(workspaceId, tableId)

    // 先合并表格数据与Taskflow配置，再合并权限信息
    val combinedFlow = tableDataFlow.combine(flowConfigFlow) { tableResource, configResource ->
      val tableData = tableResource.data
      val flowConfig = configResource.data
      // A detail is built only when table data and config are both present. Either failing yields
      // a generic error code, and the specific error of the failed resource is not forwarded.
      val detail: Resource<TableDetailData> = if (tableData != null && flowConfig != null) {
        // The preview query runs only after both sources have emitted. A failed preview query
        // gives an empty map, so the table still loads, just without preview data.
        val previewInstances = queryPreviewInstances(workspaceId, tableId).data ?: emptyMap()
        Resource.factory.success(
          assembleTableDetail(
            tableData,
            flowConfig,
            curTableCache,
            nodeId,
            tableId,
            workspaceId,
            isDecimalSeparator,
            isPercentage,
            previewInstances
          )
        )
      } else {
        Resource.factory.errorCode()
      }
      detail
    }
    return combinedFlow.combine(perInfoFlow) { detailResource, _ -> detailResource }
  }

  /** 获取Taskflow配置信息 */
  fun getTaskflowColumns(
      workspaceId: String,
      tableId: String,
      rowId: String
  ): Flow<Resource<Pair<String, List<TableColumn>>>> {
    // The query is built eagerly, but it runs only when the returned cold flow is collected, and
    // it emits exactly once.
    val flowQuery =
        GetTaskflowQuery(GetTaskflowInput(workspaceId = workspaceId, tableId = tableId))
    return flow {
      val resource: Resource<Pair<String, List<TableColumn>>> = try {
        val result = ApolloClientHolder.INSTANCE.query(flowQuery).await()
        val fragment = result.data?.getTaskflow?.asTaskflow?.fragments?.taskflowFragment
        if (fragment != null) {
          // Pairs the taskflow id with the primary and secondary columns. Access and required
          // flags are not set on these columns.
          Resource.factory.success(Pair(fragment.id, buildColumns(fragment)))
        } else {
          // GraphQL errors are mapped when present. A null mapping, or no data and no errors,
          // falls back to a generic error code.
          result.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.factory.errorCode()
        }
      } catch (e: Exception) {
        // Network or parsing exceptions become an error resource instead of failing the flow.
        Logger.d("TaskApi", e)
        Resource.factory.error(e)
      }
      emit(resource)
    }
  }

  /** 从TaskflowFragment中构建列信息 */
  fun buildColumns(flowFragment: TaskflowFragment): List<TableColumn> {
    // The primary field comes first, followed by secondary fields in their given order.
    val columns = mutableListOf<TableColumn>()
    val primaryField = flowFragment.primaryField
    val primaryColumn =
        TableColumn().apply {
          sourceTableId = primaryField.fragments.taskflowFieldFragment.sourceTableId
          name = primaryField.fragments.taskflowFieldFragment.name
          type = primaryField.fragments.taskflowFieldFragment.type
          typeOptions = primaryField.fragments.taskflowFieldFragment.typeOptions
          id = primaryField.fragments.taskflowFieldFragment.id
          __typename = primaryField.fragments.taskflowFieldFragment.__typename
        }
    columns.add(primaryColumn)
    // 处理secondaryFields数据
    flowFragment.secondaryFields.forEach { field ->
      val column =
          TableColumn().apply {
            sourceTableId = field.fragments.taskflowFieldFragment.sourceTableId
            name = field.fragments.taskflowFieldFragment.name
            type = field.fragments.taskflowFieldFragment.type
            typeOptions = field.fragments.taskflowFieldFragment.typeOptions
            id = field.fragments.taskflowFieldFragment.id
            __typename = field.fragments.taskflowFieldFragment.__typename
          }
      columns.add(column)
    }
    return columns
  }

  /** 切换视图并重新加载行数据 */
  fun changeViewAndLoadRows(
      workspaceId: String,
      viewId: String,
      tViewItem: TableViewItem,
      curTCache: TableCache,
      isDecimalSeparator: Boolean,
      isPercentage: Boolean
  ): Resource<TableDetailData> {
    // 调用curTCache的changeView方法
    curTCache.changeView(viewId, tViewItem)
    // Rows are rebuilt from data already in curTCache for the new view, so no network call is
    // made.
    val curTableRows =
        TableDataHelper.buildRowList(isDecimalSeparator, workspaceId, curTCache, viewId)
    val taskFlowPreviewData = curTCache.taskPreviewData
    for (rItem in curTableRows) {
      // Previews cached by assembleTableDetail are reattached by row id; a missing cache or row id
      // leaves the row unchanged.
      val tPreview = taskFlowPreviewData?.get(rItem.rowId)?:continue
      rItem.previewData = tPreview
    }
    // Mirrors the fields assembleTableDetail sets, with role and config taken from the cache
    // rather than from a response.
    val filterData = TableDetailData().apply {
      this.viewId = viewId
      data.addAll(curTableRows)
      role = curTCache.role
      tableCache = curTCache
      val config = curTCache.taskFlowConfig
      // Without a cached config, startNodeConfig stays unset, and bindTaskflowColumns also returns
      // early.
      if (config != null){
        startNodeConfig = TaskflowRepository2.createNodeStyleConfig(config.taskflowNodeConfiguration)
      }
    }
    curTCache.clearOperateRow()

    bindTaskflowColumns(filterData)

    return Resource.factory.success(filterData)
  }

  /**
   * Keeps only the columns listed among the start node's fields, in buildColumns order, and
   * attaches access, required and sub-table configuration from each matching field.
   */
  fun buildStartNodeColumns(flowFragment: TaskflowFragment): List<TableColumn> {
    val columns = buildColumns(flowFragment)
    val startNodeFields = flowFragment.taskflowNodeConfiguration.startNode.fields
    val newColumns = mutableListOf<TableColumn>()

    for (column in columns) {

      for (field in startNodeFields) {

        // Matching is by id; each column scans the start node's fields for its counterpart.
        if (field.id != column.id) continue


        // A matching field with no access entries excludes the column entirely.
        if (field.access.isEmpty()) break

        val newColumn = TableColumn().apply {
          sourceTableId = column.sourceTableId
          name = column.name
          type = column.type
          typeOptions = column.typeOptions
          id = column.id
          __typename = column.__typename

          // Access is decided by count: two entries give READ_WRITE, and any other non-zero count
          // gives READ.
          if (field.access.size == 2) {
            access = ColumnAccessPermission.READ_WRITE.name
          } else {
            access = ColumnAccessPermission.READ.name
          }

          required = field.required

          // Sub-fields follow the same count rule, and those with no access entries are skipped.
          if (field.subFields != null) {
            for (subFiled in field.subFields) {
              if (subFiled.access.isEmpty()) continue
              val config =
                TaskColumnConfig()
              config.columnId = subFiled.id
              config.required = subFiled.required
              config.access = if (subFiled.access.size==2) TaskflowColumnAccessPermission.READ_WRITE else TaskflowColumnAccessPermission.READ
              this.subTableConfig.add(config)
            }
          }
        }

        newColumns.add(newColumn)
        // Only the first matching field is used, so a repeated field id cannot add the column
        // twice.
        break
      }
    }

    return newColumns
  }


  /** 单步查询 Row */
  fun observeRowCells(workspaceId:String,tableId:String,rowId:String,role:EntityRole): Flow<Resource<List<BaseCellItem>>> {
    // The row query and the column query run when the combined flow is collected; the result is
    // emitted once both have emitted.
    val rowFlow = TaskflowRepository2.queryTableRow(workspaceId,tableId, rowId)
    val columnsFlow = observeTaskflowColumns(workspaceId, tableId, rowId)
    return columnsFlow.combine(rowFlow) { columnsResource, rowResource ->
      val columns = columnsResource.data
      val tableData = rowResource.data
      // columns.first is the taskflow id, which becomes each cell's taskflowId.
      val cells: Resource<List<BaseCellItem>> = if (columns != null && tableData != null) {
        Resource.factory.success(buildColumnCells(tableData, columns.second, columns.first, role, tableId, rowId))
      } else {
        Resource.factory.errorCode()
      }
      cells
    }
  }

  /**
   * Same query as getTaskflowColumns, but the columns are limited to the start node's fields and
   * carry the access and required flags from buildStartNodeColumns.
   */
  fun observeTaskflowColumns(
    workspaceId: String,
    tableId: String,
    rowId: String
  ): Flow<Resource<Pair<String, List<TableColumn>>>> {
    val flowQuery =
      GetTaskflowQuery(GetTaskflowInput(workspaceId = workspaceId, tableId = tableId))
    return flow {
      val resource: Resource<Pair<String, List<TableColumn>>> = try {
        val result = ApolloClientHolder.INSTANCE.query(flowQuery).await()
        val fragment = result.data?.getTaskflow?.asTaskflow?.fragments?.taskflowFragment
        if (fragment != null) {
          // Uses start-node columns, so fields the start node does not expose are absent from the
          // result.
          Resource.factory.success(Pair(fragment.id, buildStartNodeColumns(fragment)))
        } else {
          result.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.factory.errorCode()
        }
      } catch (e: Exception) {
        Logger.d("TaskApi", e)
        Resource.factory.error(e)
      }
      emit(resource)
    }
  }

  /**
   * Builds form cells grouped by section, using the full column set from getTaskflowColumns rather
   * than the start-node subset.
   */
  fun  observeRowFormCells(workspaceId:String,tableId:String,rowId:String,role:EntityRole,formSchemaIds: List<String>): Flow<Resource<List<BaseCellItem>>> {
    val sectionFlow = TaskflowRepository2.queryFormSections(workspaceId,tableId,formSchemaIds)

    val columnsFlow = getTaskflowColumns(workspaceId,tableId,rowId)

    val rowFlow = TaskflowRepository2.queryTableRow(workspaceId,tableId,rowId)

    // Sections and row are paired first, then combined with columns, so the builder sees the
    // latest value of all three sources.
    return sectionFlow.combine(rowFlow) { sectionResource, rowResource -> Pair(sectionResource, rowResource) }
      .combine(columnsFlow) { sectionAndRow, columnsResource ->
        val sections = sectionAndRow.first.data
        val tableData = sectionAndRow.second.data
        val columns = columnsResource.data
        // Any of the three being absent yields a generic error code.
        val cells: Resource<List<BaseCellItem>> = if (sections != null && tableData != null && columns != null) {
          Resource.factory.success(buildSectionCells(tableData, sections, role, tableId, columns.second, columns.first, rowId))
        } else {
          Resource.factory.errorCode()
        }
        cells
      }
  }

  suspend fun queryPreviewInstances(workspaceId:String,tableId: String):Resource<Map<String,GetTaskflowPreviewDataQuery.Instance>>{
    val query = GetTaskflowPreviewDataQuery(GetTaskflowPreviewDataInput(workspaceId, tableId))
    return try {
      val result = ApolloClientHolder.INSTANCE.query(query).await()
      // Instances are returned keyed by their id, which assembleTableDetail matches against row
      // ids.
      val success = result.data?.getTaskflowPreviewData?.asGetTaskflowPreviewDataResponse?.instances
      if (success != null) {
        val dataList = HashMap<String,GetTaskflowPreviewDataQuery.Instance>()
        for (item in success) {
          // Null entries are skipped, and a repeated id keeps the last instance.
          if (item != null) {
            dataList[item.id] = item
          }
        }
        Resource.factory.success(dataList)
      } else {
        val error = result.errors
        // A mapped GraphQL error is returned directly; otherwise execution falls through to the
        // generic error code.
        error?.let { GraphqlErrorMapper.toErrorResult<Map<String,GetTaskflowPreviewDataQuery.Instance>>( it)?.let { it1 -> return  it1} }
        return Resource.factory.errorCode()
      }
    } catch (e: Exception) {
      Logger.d("TaskApi", e)
      // Exceptions are logged and wrapped. loadTableDetail treats this like any failure and uses
      // an empty map.
      Resource.factory.error(e)
    }
  }

  /**
   * 加载表格详情（带缓存）
   */
  suspend fun loadTableDetailWithCache(
      workspaceId: String,
      tableId: String,
      nodeId: String,
      refreshData: Boolean,
      curTableCache: TableCache,
      isDecimalSeparator: Boolean,
      isPercentage: Boolean
  ): Flow<Resource<TableDetailData>> {
    // nodeId doubles as the view id. The cache path is taken only when columns are cached, no
    // refresh is requested and this view is registered.
    val viewItem = curTableCache.viewMap.get(nodeId)
    // 判断是否使用缓存
    if (curTableCache.curTableColumnArray != null && !refreshData && viewItem != null) {
      // The cached path emits exactly one value and never queries the network or permissions.
      return flow {
        emit(
          changeViewAndLoadRows(
            workspaceId,
            nodeId,
            viewItem,
            curTableCache,
            isDecimalSeparator,
            isPercentage
          )
        )
      }
    }
    // Otherwise a full reload runs, which also repopulates curTableCache.
    return loadTableDetail(
        workspaceId,
        tableId,
        nodeId,
        curTableCache,
        isDecimalSeparator,
        isPercentage
    )
  }


  fun observeTableData(
      workspaceId: String,
      tableId: String,
  ): Flow<Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse>> {
    val taskflowTableDataInput =
        TaskflowGetTableDataInput(workspaceId, tableId)
    // Requests columns, views and rows together, because assembleTableDetail needs all three. The
    // row count is not requested.
    val tableDataFlowQuery =
        GetTaskflowTableDataQuery(
            getTableDataInput = taskflowTableDataInput,
            includeColumns = true,
            includeViews = true,
            includeRows = true,
            includeRowCount = false
        )
    // Cold single-shot flow: the query runs on collection and emits one Resource.
    return flow {
      val resource: Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse> = try {
        val result = ApolloClientHolder.INSTANCE.query(tableDataFlowQuery).await()
        val success = result.data?.getTaskflowTableData?.asTaskflowTableResponse
        if (success != null) {
          Resource.factory.success(success)
        } else {
          result.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.factory.errorCode()
        }
      } catch (e: Exception) {
        Logger.d("TaskApi", e)
        Resource.factory.error(e)
      }
      emit(resource)
    }
  }

  /**
   * Returns the whole taskflow fragment, which assembleTableDetail uses for node names, start-node
   * styling and system field ids.
   */
  fun observeTaskflowFragment(workspaceId: String,tableId: String): Flow<Resource<TaskflowFragment>> {
    val flowQuery = GetTaskflowQuery(GetTaskflowInput(workspaceId = workspaceId,tableId = tableId))
    return flow {
      val resource: Resource<TaskflowFragment> = try {
        val result = ApolloClientHolder.INSTANCE.query(flowQuery).await()
        val fragment = result.data?.getTaskflow?.asTaskflow?.fragments?.taskflowFragment
        if (fragment != null) {
          Resource.factory.success(fragment)
        } else {
          result.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.factory.errorCode()
        }
      } catch (e: Exception) {
        Logger.d("TaskApi", e)
        Resource.factory.error(e)
      }
      emit(resource)
    }
  }

  /**
   * Uses the lighter info query and returns only the taskflow id.
   */
  suspend fun getTaskflowId(workspaceId: String,tableId: String):Resource<String> {
    val query = GetTaskflowInfoQuery(GetTaskflowInput(workspaceId,tableId))
    return try {
      val result = ApolloClientHolder.INSTANCE.query(query).await()
      val success = result.data?.getTaskflow?.asTaskflow
      if (success != null) {
        Resource.factory.success(success.id)
      } else {
        val error = result.errors
        error?.let { GraphqlErrorMapper.toErrorResult<String>( it)?.let { it1 -> return  it1} }
        return Resource.factory.errorCode()
      }
    } catch (e: Exception) {
      Logger.d("TaskApi", e)
      Resource.factory.error(e)
    }
  }

  suspend fun startTaskflowInstance(
    workspaceId: String,
    contextTableId: String,
    contextRowData: String
  ): Resource<String> {
    // The row data is sent as an optional input value.
    val input = StartTaskflowInstanceV2Input(workspaceId, contextTableId, Input.optional(contextRowData))
    val mutation = StartTaskflowInstanceMutation(input)
    return try {
      // On success, the new instance id is returned; the error path has the same shape as in
      // getTaskflowId.
      val result = ApolloClientHolder.INSTANCE.mutate(mutation).await()
      val success = result.data?.startTaskflowInstanceV2?.asStartTaskflowInstanceResponse
      if (success != null) {
        Resource.factory.success(success.taskflowInstanceId)
      } else {
        val error = result.errors
        error?.let { GraphqlErrorMapper.toErrorResult<String>( it)?.let { it1 -> return  it1} }
        return Resource.factory.errorCode()
      }
    } catch (e: Exception) {
      Logger.d("TaskApi", e)
      Resource.factory.error(e)
    }
  }

  /**
   * Creates a draft instance for the context table and returns its id.
   */
  suspend fun createTaskflowInstanceDraft(
      workspaceId: String,
      contextTableId: String
  ): Resource<String> {
    val input = CreateTaskflowInstanceDraftInput(workspaceId, contextTableId)
    val mutation = CreateTaskflowInstanceDraftMutation(input)
    return try {
      val result = ApolloClientHolder.INSTANCE.mutate(mutation).await()
      val success = result.data?.createTaskflowInstanceDraft?.asCreateTaskflowInstanceDraftResponse
      if (success != null) {
        Resource.factory.success(success.instanceId)
      } else {
        val error = result.errors
        error?.let {GraphqlErrorMapper.toErrorResult<String>(it)?.let{rs->return rs}}
        return Resource.factory.errorCode()
      }
    } catch (e: Exception) {
      Logger.d("TaskApi", e)
      Resource.factory.error(e)
    }
  }

  /**
   * Reduces each row's cells to four fixed slots: primary, status, initiator, initiated-at.
   * Example: a row with cells [P, X, S], where P is the primary and S the status column, becomes
   * [P, S, empty, empty].
   */
  fun bindTaskflowColumns(data:TableDetailData){
    // Rows are left unchanged when no taskflow config is cached.
    val taskFlowConfig = data.tableCache.taskFlowConfig ?:return
    val primaryField = taskFlowConfig.primaryField.fragments.taskflowFieldFragment
    val primaryFiledId =primaryField.id
    // System columns are found by type. A missing one leaves its id null, so its slot keeps an
    // empty FileColumnData.
    val status = taskFlowConfig.systemFields.find { it.type == TaskflowSystemColumnType.STATUS }
    val statusFiledId =status?.id

    val assignees = taskFlowConfig.systemFields.find{it.type == TaskflowSystemColumnType.ASSIGNEES}
    val assigneesId = assignees?.id

    val initFiled =taskFlowConfig.systemFields.find{it.type == TaskflowSystemColumnType.INITIATOR}
    val initFiledId = initFiled?.id

    val initAtFiled = taskFlowConfig.systemFields.find{it.type == TaskflowSystemColumnType.INITIATED_AT}
    val initAtFiledId = initAtFiled?.id

    val expiredAtFiled = taskFlowConfig.systemFields.find{it.type == TaskflowSystemColumnType.EXPIRED_AT}
    val expiredAtFiledId = expiredAtFiled?.id

    for (rItem in data.data) {
      val curColumns = rItem.rowDataArray

      // 固定四列：主字段、状态、发起人、发起时间
      val rowDataFormat = arrayListOf<FileColumnData>(FileColumnData(),FileColumnData(),FileColumnData(),FileColumnData())

      // Every cell is checked against all four ids; cells matching none of them are discarded.
      curColumns.forEach { cItem ->
        if (cItem.columnId==primaryFiledId){
          rowDataFormat[0] = cItem
        }
        if (cItem.columnId == statusFiledId){
          rowDataFormat[1] = cItem
        }

        if (cItem.columnId == initFiledId){
          rowDataFormat[2] = cItem
        }

        if (cItem.columnId == initAtFiledId){
          rowDataFormat[3] = cItem
        }
      }

        // Each row is tagged with the taskflow id from the cached config.
        rItem.taskflowId = taskFlowConfig.id
      rItem.rowDataArray = rowDataFormat
    }
  }

  /**
   * Produces a flat list of section title cells, each followed by its field cells, for the row
   * with rowId. Field permissions and required flags come from the section items.
   */
  fun buildSectionCells(
    tableDataItem: GetTaskflowTableDataQuery.AsTaskflowTableResponse,
    sections: List<TaskflowSection>,
    role: EntityRole,
    sourceTableId: String,
    columnArray: List<TableColumn>,
    flowId: String,
    rowId: String
  ):List<BaseCellItem> {

    val result = mutableListOf<BaseCellItem>()

    // With no sections, the result is empty.
    if (sections.isNotEmpty()) {
      val allCells = mutableListOf<BaseCellItem>()

      for (section in sections) {

        // The title cell is added only if the section ends up with at least one field cell.
        val title = BaseCellItem(section.sectionId, section.title, section)

        val sectionItems = section.items

        val itemCells = mutableListOf<BaseCellItem>()

        for (field in sectionItems) {
          // Section items whose column id is not among the columns are skipped.
          val curColumn = columnArray.find { it.id == field.columnId }
          if (curColumn != null) {

            val fieldColumn = TableColumnField(
              id = curColumn.id,
              name = curColumn.name,
              type = curColumn.type,
              sourceTableId = curColumn.sourceTableId,
              typeOptions = curColumn.typeOptions,
              access = when (curColumn.access) {
                // Access strings other than the two known names map to UNKNOWN__.
                ColumnAccessPermission.READ_WRITE.name -> ColumnAccessPermission.READ_WRITE
                ColumnAccessPermission.READ.name -> ColumnAccessPermission.READ
                else -> ColumnAccessPermission.UNKNOWN__
              }
            )

            val createTableCell = BaseCellItem.makeCell(fieldColumn, role)

            // A cell counts as synced when its column comes from a table other than sourceTableId.
            createTableCell.isSync =  createTableCell.sourceTableId != sourceTableId

            // The value comes from the matching row's cells map. When the row is absent, value and
            // rowId keep whatever makeCell set.
            if (tableDataItem.rows != null) {
              val curRow = tableDataItem.rows.find { it?.id == rowId }
              if (curRow != null) {
                val cells = curRow.cells as? Map<String,Any>
                createTableCell.value = cells?.get(fieldColumn.id)
                createTableCell.rowId = curRow.id
              }
            }

            if (createTableCell is SubTableCellItem){
              createTableCell.subTableConfig.addAll(curColumn.subTableConfig)
            }
            // Cell context: table, workspace, form origin, taskflow id and section group.
            createTableCell.tableId = sourceTableId
            createTableCell.workspaceId = tableDataItem.workspaceId
            createTableCell.isRequired = curColumn.required
            createTableCell.from = 1
            createTableCell.taskflowId = flowId
            createTableCell.groupId = section.sectionId
            // The section item's required flag overrides the column's flag set just above.
            createTableCell.isRequired = field.required
            // The section item can only remove edit permission, never grant it. Anything but
            // READ_WRITE on the item makes the cell read-only.
            if (createTableCell.hasEditPermission && field.access != TaskflowColumnAccessPermission.READ_WRITE){
              createTableCell.hasEditPermission = false
            }

            // Sub-table configuration ends up as the section item's sub-fields, replacing the
            // column's configuration added earlier.
            if (createTableCell is SubTableCellItem){
                createTableCell.subTableConfig.clear()
                createTableCell.subTableConfig.addAll(field.subFields)
            }

            itemCells.add(createTableCell)
          }
        }

        // Sections with no matching fields contribute nothing, not even a title.
        if (itemCells.isNotEmpty()) {
          allCells.add(title)
          allCells.addAll(itemCells)
        }
      }


      // The result is filled only once, after all sections have been processed.
      result.clear()

      result.addAll(allCells)
    }

    return result
  }

  /**
   * Builds one cell per column, in column order, holding the value of the row with rowId. Access
   * and required come from the start-node columns built by buildStartNodeColumns.
   */
  fun buildColumnCells(tableDataItem: GetTaskflowTableDataQuery.AsTaskflowTableResponse,columnArray: List<TableColumn>,flowId:String,role: EntityRole,tableId:String,rowId:String):List<BaseCellItem> {
    val mutableList = mutableListOf<BaseCellItem>()

    columnArray.forEach { code ->
      val columnField = TableColumnField(
        id = code.id,
        name = code.name,
        type = code.type,
        sourceTableId = code.sourceTableId,
        typeOptions = code.typeOptions,
        access = when (code.access) {
          ColumnAccessPermission.READ_WRITE.name -> ColumnAccessPermission.READ_WRITE
          ColumnAccessPermission.READ.name -> ColumnAccessPermission.READ
          else -> ColumnAccessPermission.UNKNOWN__
        }
      )
      val columnItem = BaseCellItem.makeCell(columnField,role)

      // Marked as synced when the column's source table differs from tableId.
      columnItem.isSync =  columnItem.sourceTableId != tableId

      // Without the row, value and rowId keep the defaults from makeCell.
      if (tableDataItem.rows != null) {
        val curRow = tableDataItem.rows.find { it?.id == rowId }
        if (curRow != null) {
          val cells = curRow.cells as? Map<String,Any>
          columnItem.value = cells?.get(columnField.id)
          columnItem.rowId = curRow.id
        }
      }

      // Sub-table cells receive the per-sub-field access and required configuration gathered in
      // buildStartNodeColumns.
      if (columnItem is SubTableCellItem){
        columnItem.subTableConfig.addAll(code.subTableConfig)
      }
      columnItem.tableId = tableId
      columnItem.workspaceId = tableDataItem.workspaceId
      // The required flag comes from the start node field, as set in buildStartNodeColumns.
      columnItem.isRequired = code.required
      columnItem.from = 1
      columnItem.taskflowId = flowId
      mutableList.add(columnItem)
    }
    return mutableList
  }
}
