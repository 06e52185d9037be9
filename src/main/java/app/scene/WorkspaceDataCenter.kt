/*
 * Turns workspace data fetched over GraphQL into local entities, in-memory lookup structures and
 * database rows, and runs the leave and remove mutations. The fetch methods only enqueue queries,
 * and the private callback classes handle each result. The info callback passes a fresh
 * WorkspaceDataHolder to fillDataCenter, which builds user, department and node lists, maps and
 * groups. It merges per-workspace user fields with stored user rows, prunes stored history, then
 * sorts favorites, child groups and roots. The list callbacks copy workspaces into WorkspaceEntity
 * rows after notifying WorkspaceCenter, and the suspend mutations wrap outcomes in Resource.
 */
package app.scene

import android.text.TextUtils
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.norlavik.android.app.graphql.type.LeaveWorkspaceInput
import com.norlavik.android.app.graphql.type.MemberStatus
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.RemoveWorkspaceInput
import com.norlavik.android.app.graphql.type.UserType
import com.norlavik.android.app.graphql.type.WorkspaceIdInput
import com.norlavik.android.app.graphql.type.WorkspaceRole
import com.norlavik.android.app.graphql.workspace.GetWorkSpaceInfoQuery
import com.norlavik.android.app.graphql.workspace.GetWorkSpacesListQuery
import com.norlavik.android.app.graphql.workspace.LeaveWorkspaceMutation
import com.norlavik.android.app.graphql.workspace.RemoveWorkspaceMutation
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.db.entity.HistoryEntity
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.provider.db.entity.WorkspaceEntity
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.datacenter.WorkspaceDataHolder
import app.datacenter.WorkspacePrefs
import app.navigation.Resource
import table.ApolloClientHolder
import table.GraphqlErrorMapper
import util.Logger
import app.util.PinyinUtils

object WorkspaceDataCenter {
    /**
     * Delimiters in the encoded string built by toPinyinInitials: SEPARATOR_SINGLE joins
     * per-character pieces, and SEPARATOR_TRIPLE divides the four sections.
     */
    private const val SEPARATOR_TRIPLE = "∮∮∮"
    private const val SEPARATOR_SINGLE = "∫"

    /**
     * Scans the workspace favorites in order and returns the first entry whose nodeId equals the
     * node id. It returns null when favorites are null, empty or hold no match. Because it is
     * called once per node, the cost grows as nodes times favorites.
     */
    private fun findFavorite(data: GetWorkSpaceInfoQuery.Workspace, node: GetWorkSpaceInfoQuery.Node): GetWorkSpaceInfoQuery.Favorite? {
        var ret: GetWorkSpaceInfoQuery.Favorite? = null
        val list = data.favorites
        if (list == null || list.isEmpty())
            return ret
        for (it in list) {
            if (it.nodeId == node.id) {
                ret = it
                break
            }
        }
        return ret
    }

    /**
     * Builds the slash-joined names of a node's ancestors, root first, without the node's own
     * name. For example, with C → parent B → parent A (root), the walk collects [B, A], reverses
     * it and returns "A/B". A root node gets "". The walk stops at the first parent id missing
     * from mapNodes, so a broken chain yields only the ancestors found so far.
     */
    private fun buildFullPath(node: NodeEntity, mapNodes: Map<String, GetWorkSpaceInfoQuery.Node?>): String {
        if (TextUtils.isEmpty(node.parentId)) {
            return ""
        }
        var parentId: String? = node.parentId
        val nameList: MutableList<String?> = ArrayList()
        while (!TextUtils.isEmpty(parentId)) {
            val parentNode = mapNodes[parentId]
            if (parentNode == null) {
                break
            }

            nameList.add(parentNode.name)
            parentId = parentNode.parentId
        }
        // Names were collected from nearest parent upward, so reversing puts the root first.
        nameList.reverse()
        val builder = StringBuilder()
        for (index in nameList.indices) {
            if (index == nameList.size - 1) {
                builder.append(nameList[index])
            } else {
                builder.append(nameList[index]).append("/")
            }
        }
        return builder.toString()
    }

    /**
     * VIEW nodes get an empty spell. All other node types get the encoded pinyin string from
     * toPinyinInitials, or the plain name if it has no characters above U+0080.
     */
    private fun getFileNameSpell(en: NodeEntity): String {
        var result = ""
        if (en.type != NodeOutputType.VIEW) result =
            toPinyinInitials(en.name)
        return result
    }

    /**
     * Returns at once. The outcome reaches DataCenterHandler later through WorkspaceInfoCallback,
     * which reports under this workspaceId. The userId is sent as an optional input field.
     */
    fun fetchWorkspaceInfo(workspaceId: String, userId: String) {
        val cbInput = WorkspaceIdInput(workspaceId, Input.optional(userId))
        ApolloClientHolder.getClientLazy().query(GetWorkSpaceInfoQuery(cbInput)).enqueue(
            WorkspaceInfoCallback(
                workspaceId
            )
        )
    }

    /**
     * Results go to WorkspaceCenter.INSTANCE through WorkspaceListCallback, and returned
     * workspaces are also written to the workspace table.
     */
    fun fetchWorkspaceList() {
        ApolloClientHolder.getClientLazy().query(GetWorkSpacesListQuery()).enqueue(
            WorkspaceListCallback()
        )
    }

    /**
     * Unlike fetchWorkspaceList, the given listener is told the outcome directly, and deleteId is
     * handed to WorkspaceCenter.onListGot along with the list.
     */
    fun fetchWorkspaceListOnly(listener: WorkspaceCenter.WorkSpaceListener, deleteId: String) {
        ApolloClientHolder.getClientLazy().query(GetWorkSpacesListQuery()).enqueue(
            WorkspaceListOnlyCallback(
                deleteId, listener
            )
        )
    }

    /**
     * Fills enNew's per-workspace fields by merging them into the values of the stored row with
     * the same id. It only sets fields on enNew and writes nothing to the database. Each of
     * userTypeInfo, statusInfo, roleInfo and deptInfo is a comma-separated list of
     * "workspaceId=value" pairs, while workspaceInfo is a comma list of bare workspace ids.
     */
    private fun mergeUserInfo(
        enNew: UserEntity, workspaceId: String, ut: UserType,
        ms: MemberStatus, role: WorkspaceRole, deptIds: List<String>,
    ) {
        // Department ids are joined with ':' because ',' already separates the per-workspace
        // pairs. An empty list gives "", so the pair becomes "w1=".
        val ids = deptIds.joinToString(":")
        val enOld = DatabaseProvider.getInstance().userDao().findById(enNew.id)
        val utNew = String.format("%s=%s", workspaceId, ut.name)
        val msNew = String.format("%s=%s", workspaceId, ms.name)
        val roleNew = String.format("%s=%s", workspaceId, role.name)
        val idsNew = String.format("%s=%s", workspaceId, ids)
        // With no stored row, each field holds just this workspace's entry.
        if (enOld == null) {
            enNew.workspaceInfo = workspaceId
            enNew.userTypeInfo = utNew
            enNew.statusInfo = msNew
            enNew.roleInfo = roleNew
            enNew.deptInfo = idsNew
        } else {
            // These two fields are not sent by the query, so they are carried over from the stored
            // row.
            enNew.chineseLocationInfo = enOld.chineseLocationInfo
            enNew.fullNameSpell = enOld.fullNameSpell
            // This is a substring test, so a workspace id already present anywhere in the list
            // leaves it unchanged. Otherwise the id is appended after a comma, or used alone if
            // the list is empty.
            if (enOld.workspaceInfo.contains(workspaceId)) {
                enNew.workspaceInfo = enOld.workspaceInfo
            } else {
                if (enOld.workspaceInfo.isNotEmpty()) {
                    enNew.workspaceInfo = String.format("%s,%s", enOld.workspaceInfo, workspaceId)
                } else {
                    enNew.workspaceInfo = workspaceId
                }
            }
            // If the exact pair exists, it is kept. If an entry for this workspace exists with
            // another value, it is dropped and the new pair is appended last. For example, with
            // old "w1=NORMAL,w2=GUEST" and new "w2=NORMAL", the result is "w1=NORMAL,w2=NORMAL".
            // With no entry for the workspace, the pair is appended after a comma.
            if (enOld.userTypeInfo.contains(utNew)) {
                enNew.userTypeInfo = enOld.userTypeInfo
            } else {
                if (enOld.userTypeInfo.contains(workspaceId)) {
                    val array = enOld.userTypeInfo.split(",")
                    val builder = StringBuilder()
                    for (element in array) {
                        if (!element.contains(workspaceId)) {
                            builder.append(element).append(",")
                        }
                    }
                    builder.append(utNew)
                    enNew.userTypeInfo = builder.toString()
                } else {
                    enNew.userTypeInfo = String.format("%s,%s", enOld.userTypeInfo, utNew)
                }
            }
            // Same keep, replace or append steps as userTypeInfo, applied to the role pairs.
            if (enOld.roleInfo.contains(roleNew)) {
                enNew.roleInfo = enOld.roleInfo
            } else {
                if (enOld.roleInfo.contains(workspaceId)) {
                    val array = enOld.roleInfo.split(",")
                    val builder = StringBuilder()
                    for (element in array) {
                        if (!element.contains(workspaceId)) {
                            builder.append(element).append(",")
                        }
                    }
                    builder.append(roleNew)
                    enNew.roleInfo = builder.toString()
                } else {
                    enNew.roleInfo = String.format("%s,%s", enOld.roleInfo, roleNew)
                }
            }
            // Same keep, replace or append steps, applied to the member status pairs.
            if (enOld.statusInfo.contains(msNew)) {
                enNew.statusInfo = enOld.statusInfo
            } else {
                if (enOld.statusInfo.contains(workspaceId)) {
                    val array = enOld.statusInfo.split(",")
                    val builder = StringBuilder()
                    for (element in array) {
                        if (!element.contains(workspaceId)) {
                            builder.append(element).append(",")
                        }
                    }
                    builder.append(msNew)
                    enNew.statusInfo = builder.toString()
                } else {
                    enNew.statusInfo = String.format("%s,%s", enOld.statusInfo, msNew)
                }
            }
            // Unlike the fields above, the keep test splits on commas and needs an exact pair
            // match. A ':'-joined id list that is a prefix of another entry therefore does not
            // count as present.
            if (enOld.deptInfo.split(",").contains(idsNew)) {
                enNew.deptInfo = enOld.deptInfo
            } else {
                if (enOld.deptInfo.contains(workspaceId)) {
                    val array = enOld.deptInfo.split(",")
                    val builder = StringBuilder()
                    for (element in array) {
                        if (!element.contains(workspaceId)) {
                            builder.append(element).append(",")
                        }
                    }
                    builder.append(idsNew)
                    enNew.deptInfo = builder.toString()
                } else {
                    enNew.deptInfo = String.format("%s,%s", enOld.deptInfo, idsNew)
                }
            }
        }
    }

    /**
     * Populates dch from one workspace response in three stages: a user-to-department index, then
     * users, then nodes followed by sorting. It appends to the holder's existing collections
     * rather than replacing them, so it expects a fresh holder, as WorkspaceInfoCallback supplies.
     * Node handling reads history and node rows and deletes stale history, so it does database
     * work on the calling thread.
     */
    private fun fillDataCenter(data: GetWorkSpaceInfoQuery.Workspace, dch: WorkspaceDataHolder) {
        dch.workspace = data
        val listUsers = dch.userList
        val mapUsers = dch.userMap

        val listUsersAll = dch.allUsers
        val mapUsersAll = dch.allUsersById

        val mapUserGroups = dch.usersByGroup
        // Inverts department membership into userId → department ids. For example, d1 with users
        // [u1, u2] and d2 with [u1] gives u1 → [d1, d2] and u2 → [d1]. Null departments and null
        // user ids are skipped.
        val userIds2depts: MutableMap<String, MutableList<String>> = HashMap()
        if (data.depts != null) for (d in data.depts!!) {
            if (null == d) {
                continue
            }
            for (userId in d.userIds) {
                if (null == userId) {
                    continue
                }
                var list = userIds2depts[userId]
                if (null == list) {
                    list = ArrayList()
                    userIds2depts[userId] = list
                }
                list.add(d.id)
            }
        }
        Logger.info("DataCenterHandler", "data.dept over")
        if (data.users != null) for (u in data.users!!) {
            if (null == u) {
                continue
            }
            val userEntity = UserEntity()
            userEntity.id = u.id
            userEntity.color = u.color
            userEntity.email = u.email
            userEntity.image = u.image
            userEntity.smallImage = u.smallImage
            userEntity.nickName = u.nickName
            userEntity.phoneNumber = u.phoneNumber
            // Users in no department get an empty list, so their dept pair for this workspace is
            // "workspaceId=".
            mergeUserInfo(
                userEntity,
                data.id, u.userType, u.status, u.role,
                userIds2depts[u.id] ?: ArrayList()
            )
            // userList and userMap hold only normal active members, while allUsers and
            // allUsersById hold every user. Other users also have this workspace removed from their
            // stored row.
            if (u.userType == UserType.NORMAL && u.status == MemberStatus.ACTIVE) {
                listUsers.add(userEntity)
                mapUsers[u.id] = userEntity
            } else {
                removeWorkspaceFromUser(u, data.id)
            }
            listUsersAll.add(userEntity)
            mapUsersAll[u.id] = userEntity

            // usersByGroup is keyed by department id, and a user in several departments appears in
            // each group's list.
            val idsDepts = userIds2depts[u.id]
            if (null != idsDepts) {
                for (gid in idsDepts) {
                    var listMembers = mapUserGroups[gid]
                    if (null == listMembers) {
                        listMembers = ArrayList()
                        mapUserGroups[gid] = listMembers
                    }
                    listMembers.add(userEntity)
                }
            }
        }
        Logger.info("DataCenterHandler", "data.users over")

        val listNodes = dch.rootNodes
        val mapNodes = dch.nodeMap
        val groupNodes = dch.childrenByParent
        val listNodesAll = dch.favorNodes
        if (data.nodes != null) {
            // Raw query nodes by id, filled completely before entities are built, so buildFullPath
            // can resolve parents that come later in the response.
            val nodes: MutableMap<String, GetWorkSpaceInfoQuery.Node?> = HashMap()
            // History rows are loaded once for the workspace and matched against every node below.
            val histories = DatabaseProvider.getInstance().historyDao().getAllByWorkspace(data.id)
            val lastIds: MutableList<String> = ArrayList()
            // filteredNodes receives every node in response order, sized to the response up front.
            dch.filteredNodes = ArrayList<NodeEntity>(data.nodes!!.size)
            val filterNodes = dch.filteredNodes as ArrayList<NodeEntity>
            for (node in data.nodes!!) {
                nodes[node.id] = node
            }
            for (node in data.nodes!!) {
                val en = NodeEntity()
                en.workspaceId = data.id
                en.color = node.color
                en.cover = node.cover
                en.description = node.description
                en.hideParent = node.hideParent
                en.icon = node.icon
                en.id = node.id
                en.isAutoAddColumn = if (null != node.viewMeta) node.viewMeta!!.isAutoAddColumn else null
                en.lastViewedView = if (null != node.tableMeta) node.tableMeta!!.lastViewedView else null
                en.name = node.name
                en.orderInfo = node.order
                en.parentId = node.parentId
                en.role = node.role
                en.saveable = if (null != node.shareInfo) node.shareInfo!!.saveable else null
                en.shareId = if (null != node.shareInfo) node.shareInfo!!.shareId else null
                en.shareType = if (null != node.shareInfo) node.shareInfo!!.shareType else null
                en.subNodes = node.subNodes.toMutableList()
                en.viewType = if (null != node.viewMeta) node.viewMeta!!.viewType else null
                en.type = node.type

                // A node without a favorite entry gets null favorOrder and createDate, and the
                // favorites sort places those nulls first.
                val favor = findFavorite(data, node)
                en.isFavor = favor != null
                en.favorOrder = if (favor != null) favor.order else null
                en.createDate = if (favor != null) favor.createDate else null
                en.fileNameSpell = getFileNameSpell(en)
                // Resolved against the raw query map, not the entities, so parents not yet
                // converted still contribute names.
                en.fullPathName = buildFullPath(en, nodes)

                // Expansion flags are read per (workspace, node) pair from WorkspacePrefs, so UI
                // state survives a reload.
                en.allExpanded = WorkspacePrefs.isAllFlagSet(data.id, en.id)
                en.detailExpanded = WorkspacePrefs.isDetailFlagSet(data.id, en.id)
                en.favorExpanded = WorkspacePrefs.isFavorFlagSet(data.id, en.id)

                // Local-only view and mode fields are not in the response and are copied from the
                // stored node row, if one exists.
                val enLocal = DatabaseProvider.getInstance().nodeDao().findByWorkspaceAndId(data.id, node.id)
                if (null != enLocal) {
                    en.localLastViewId = enLocal.localLastViewId
                    en.localModeInfo = enLocal.localModeInfo
                }

                filterNodes.add(en)
                if (TextUtils.isEmpty(en.parentId)) {
                    listNodes.add(en)
                }
                mapNodes[en.id] = en
                // favorNodes receives only favorite nodes, which are sorted by favorOrder below.
                if (en.isFavor) {
                    listNodesAll.add(en)
                }

                // Collects this node's history rows. If any exist, the node id is recorded as
                // still present.
                val list: MutableList<HistoryEntity> = ArrayList()
                for (h in histories) {
                    if (h.nodeId == node.id && h.workspaceId == data.id) {
                        list.add(h)
                    }
                }
                if (list.isNotEmpty()) {
                    lastIds.add(list[0].nodeId)
                }
            }

            // History rows for nodes absent from this response are deleted. For example, with
            // history for n1 and n9 and a response holding only n1, n9's rows are removed.
            for (h in histories) {
                if (!lastIds.contains(h.nodeId)) {
                    DatabaseProvider.getInstance().historyDao().deleteByWorkspaceAndNode(data.id, h.nodeId)
                }
            }

            // Grouping runs after every entity exists, so children are placed regardless of where
            // their parent sits in the response.
            for (node in filterNodes) {
                if (TextUtils.isEmpty(node.parentId)) continue
                val name = node.parentId!!
                var nodeList = groupNodes[name]
                if (null == nodeList) {
                    nodeList = ArrayList()
                    groupNodes[name] = nodeList
                }
                nodeList.add(node)

                val parentNode = mapNodes[name]
                if (null != parentNode) {
                    // Set to the running size on each append, so after the loop it equals the
                    // parent's final child count. A parent id missing from nodeMap still gets a
                    // group but no count.
                    parentNode.childCount = nodeList.size
                }
            }
        }
        // Sorting runs even when data.nodes is null, in which case these collections keep whatever
        // they already held. compareValues orders null keys before non-null ones.
        if (listNodesAll.size > 1) {
            listNodesAll.sortWith(FavorOrderComparator())
        }
        for ((_, value) in groupNodes) {
            if (value.size > 1) {
                value.sortWith(OrderInfoComparator())
            }
        }
        if (listNodes.size > 1) {
            listNodes.sortWith(NodeOrderComparator())
        }
    }

    /**
     * Suspends until the mutation finishes. If data is present, it returns success with the id
     * from the response. Otherwise, GraphQL errors are mapped through GraphqlErrorMapper, and with
     * neither data nor errors it returns a plain failure. Thrown exceptions are logged and
     * returned as Resource.error, not rethrown.
     */
    suspend fun leaveWorkspace(workspaceId: String, userId: String): Resource<String> {
        val input = LeaveWorkspaceInput(workspaceId, Input.optional(userId))
        val mutation = LeaveWorkspaceMutation(input)
        return try {
            val response = ApolloClientHolder.getClientLazy().mutate(mutation).await()
            // Data takes precedence: errors are only consulted when data is null.
            response.data?.let { data ->
                Resource.success(data.leaveWorkspace.id)
            } ?: (response.errors?.let {
                GraphqlErrorMapper.toErrorResult(it)
            } ?: Resource.failure())
        } catch (e: Exception) {
            Logger.error("WorkspaceApi", e)
            Resource.error(e)
        }
    }

    /**
     * Same outcome mapping as leaveWorkspace, but a success carries whether the server code was
     * "SUCCESS" paired with the requested id.
     */
    suspend fun removeWorkspace(workspaceId: String): Resource<Pair<Boolean, String>> {
        val input = RemoveWorkspaceInput(workspaceId)
        val mutation = RemoveWorkspaceMutation(input)
        return try {
            val response = ApolloClientHolder.getClientLazy().mutate(mutation).await()
            // A response with data but another code is still Resource.success, with false as the
            // first value.
            response.data?.let { data ->
                Resource.success(Pair(data.removeWorkspace.code == "SUCCESS", workspaceId))
            } ?: (response.errors?.let {
                GraphqlErrorMapper.toErrorResult(it)
            } ?: Resource.failure())
        } catch (e: Exception) {
            Logger.error("WorkspaceApi", e)
            Resource.error(e)
        }
    }

    /**
     * Returns the input unchanged when no character is above U+0080. Otherwise it returns four
     * sections joined by SEPARATOR_TRIPLE: each character or its pinyin joined by
     * SEPARATOR_SINGLE, the pinyin initials, the concatenated spelling, and the '-'-joined indices
     * of the converted characters. For example, for "a中b", if charToPinyin('中') returns "zhong",
     * the sections are a∫zhong∫b, z, azhongb and 1.
     */
    private fun toPinyinInitials(inputString: String): String {
        // 1.先判断是否是中文
        var isChinese = false
        val charIndex = StringBuilder("")
        // 先遍历字符 如果有中文 将中文index记录下来
        for (index in inputString.indices) {
            // Any char above U+0080 is treated as convertible, not only Chinese characters.
            if ('\u0080' < inputString[index]) {
                isChinese = true
                if (charIndex.isEmpty()) {
                    charIndex.append(String.format("%d", index))
                } else {
                    charIndex.append(String.format("-%d", index))
                }
            }
        }
        if (!isChinese) {
            return inputString
        } else {
            val result = StringBuilder("")
            val wordS = StringBuilder("")
            val joined = StringBuilder("")
            val list = ArrayList<String>()
            // 将单个字符存入list
            for (index in inputString.indices) {
                // One string per char, so converted positions can be replaced in place while the
                // others keep their original text.
                list.add(inputString.substring(index, index + 1))
            }

            if (charIndex.isNotEmpty()) {
                // 将单个字符的index组成一个列表
                if (charIndex.contains("-")) {
                    // Several converted positions are stored as "i-j-k", so splitting on '-'
                    // recovers each index. For example, "中a文" gives "0-2".
                    val charIndexList = charIndex.split("-")
                    charIndexList.forEach {
                        // 获取拼音，将第一个字母放进结果中
                        val i = it.toInt()
                        val charT = inputString.substring(i, i + 1)[0]
                        val word = PinyinUtils.charToPinyin(charT)

                        if (word.isNotEmpty()) result.append(word.substring(0, 1))
                        // An empty pinyin result adds no initial and replaces that character with
                        // "".
                        if (i < list.size) list[i] = word
                    }
                } else {
                    // A single converted position has no '-', so the whole index string is one
                    // number.
                    val i = charIndex.toString().toInt()
                    val charT = inputString.substring(i, i + 1)[0]
                    val word = PinyinUtils.charToPinyin(charT)
                    if (word.isNotEmpty()) result.append(word.substring(0, 1))
                    if (i < list.size) list[i] = word
                }
                // wordS is the plain concatenation, and joined inserts SEPARATOR_SINGLE between
                // pieces.
                list.forEach { ws ->
                    wordS.append(ws)
                    if (joined.isEmpty()) {
                        joined.append(ws)
                    } else {
                        joined.append(String.format("%s%s", SEPARATOR_SINGLE, ws))
                    }
                }
                // 分隔的拼音、首字母、全拼、中文index 依次用分隔符连接
                val ret = String.format(
                    "%s%s%s%s%s%s%s",
                    joined,
                    SEPARATOR_TRIPLE,
                    result,
                    SEPARATOR_TRIPLE,
                    wordS,
                    SEPARATOR_TRIPLE,
                    charIndex
                )
                return ret
            }
        }
        return inputString
    }

    /**
     * Strips one workspace from the stored user row and writes the row back. It does nothing if no
     * row exists. workspaceInfo is filtered by exact id. The pair fields drop every entry
     * containing the id as a substring, and deptInfo is left as stored.
     */
    private fun removeWorkspaceFromUser(u: GetWorkSpaceInfoQuery.User, workspaceId: String) {
        val enFind = DatabaseProvider.getInstance().userDao().findById(u.id) ?: return
        if (!TextUtils.isEmpty(enFind.workspaceInfo)) {
            val array = enFind.workspaceInfo.split(",")
            val builder = StringBuilder()
            for (element in array) {
                if (element != workspaceId) {
                    builder.append(element).append(",")
                }
            }
            // Drops the trailing comma added after the last kept entry. If nothing was kept, the
            // field becomes "".
            if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
            enFind.workspaceInfo = builder.toString()
        }
        if (!TextUtils.isEmpty(enFind.userTypeInfo)) {
            val array = enFind.userTypeInfo.split(",")
            val builder = StringBuilder()
            for (element in array) {
                if (!element.contains(workspaceId)) {
                    builder.append(element).append(",")
                }
            }
            if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
            enFind.userTypeInfo = builder.toString()
        }
        if (!TextUtils.isEmpty(enFind.roleInfo)) {
            val array = enFind.roleInfo.split(",")
            val builder = StringBuilder()
            for (element in array) {
                if (!element.contains(workspaceId)) {
                    builder.append(element).append(",")
                }
            }
            if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
            enFind.roleInfo = builder.toString()
        }
        if (!TextUtils.isEmpty(enFind.statusInfo)) {
            val array = enFind.statusInfo.split(",")
            val builder = StringBuilder()
            for (element in array) {
                if (!element.contains(workspaceId)) {
                    builder.append(element).append(",")
                }
            }
            if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
            enFind.statusInfo = builder.toString()
        }
        DatabaseProvider.getInstance().userDao().update(enFind)
    }

    /**
     * Publishes the outcome of GetWorkSpaceInfoQuery to DataCenterHandler: a filled holder on
     * data, or a failure message resource tagged with workspaceId.
     */
    private class WorkspaceInfoCallback internal constructor(private val workspaceId: String) :
        ApolloCall.Callback<GetWorkSpaceInfoQuery.Data>() {
        override fun onFailure(e: ApolloException) {
            Logger.info("DataCenterHandler", "onFailure")
            DataCenterHandler
                .updateWorkspaceFailure(R.string.loading_error, workspaceId)
        }

        override fun onResponse(response: Response<GetWorkSpaceInfoQuery.Data>) {
            Logger.info("DataCenterHandler", "onResponse")
            if (response.data != null) {
                // A new holder per response, so the collections filled by fillDataCenter start
                // empty.
                val dch = WorkspaceDataHolder()
                Logger.info("DataCenterHandler", "onDataLoaded start")
                // A fill exception is only logged, and the holder, possibly partly filled, is
                // still published as a success.
                try {
                    WorkspaceDataCenter.fillDataCenter(response.data!!.workspace, dch)
                } catch (e: Exception) {
                    Logger.error("DataCenterHandler", e)
                }
                Logger.info("DataCenterHandler", "onDataLoaded end")
                DataCenterHandler.updateWorkspaceSuccess(dch)
            } else if (response.errors != null) {
                val error = response.errors!!
                Logger.info("DataCenterHandler", "onDataLoaded errors = $error")
                // The unauthorized code is checked before the forbidden code, so an error list
                // carrying both reports only unauthorized.
                var code = GraphqlErrorMapper.unauthorizedCode(error)
                if ("UNAUTHORIZED" == code) {
                    DataCenterHandler
                        .updateWorkspaceFailure(R.string.error_unauthorized, workspaceId)
                    return
                }
                code = GraphqlErrorMapper.forbiddenCode(error)
                if ("FORBIDDEN" == code) {
                    DataCenterHandler
                        .updateWorkspaceFailure(R.string.error_left_workspace, workspaceId)
                    // Forbidden is read as the user having left the workspace, so the cached
                    // workspace data is cleared after the failure is reported.
                    DataCenterHandler.clearWorkspaceCache()
                    return
                }
                DataCenterHandler
                    .updateWorkspaceFailure(R.string.loading_error, workspaceId)
            } else {
                DataCenterHandler
                    .updateWorkspaceFailure(R.string.loading_error, workspaceId)
            }
        }

    }

    /**
     * Sends the workspace list or a failure message resource to WorkspaceCenter.INSTANCE. An error
     * list with the unauthorized code gets its own message, and every other failure uses the
     * generic loading error.
     */
    private class WorkspaceListCallback : ApolloCall.Callback<GetWorkSpacesListQuery.Data>() {
        override fun onFailure(e: ApolloException) {
            WorkspaceCenter.INSTANCE.notifyListFailure(R.string.loading_error)
        }

        override fun onResponse(response: Response<GetWorkSpacesListQuery.Data>) {
            if (response.data != null) {
                val list: MutableList<GetWorkSpacesListQuery.Workspace> = ArrayList()
                val entityList: MutableList<WorkspaceEntity> = ArrayList()
                // Null entries are dropped, so the list and the saved rows hold only non-null
                // workspaces.
                for (w in response.data!!.workspaces) {
                    if (null == w) {
                        continue
                    }
                    list.add(w)
                    val en = WorkspaceEntity()
                    en.id = w.id
                    en.name = w.name
                    en.image = w.image
                    en.smallImage = w.smallImage
                    entityList.add(en)
                }
                Logger.info(
                    "DataCenterHandler",
                    "WorkspaceApi getWorkspaceList list.size = " + list.size
                )
                // Listeners get a copy of the list, and the rows are saved only after they are
                // notified.
                WorkspaceCenter.INSTANCE.onListSuccess(ArrayList(list))
                DatabaseProvider.getInstance().workspaceDao().insertAll(entityList)
            } else if (response.errors != null) {
                val errors = response.errors!!
                if ("UNAUTHORIZED" == GraphqlErrorMapper.unauthorizedCode(errors)) {
                    WorkspaceCenter.INSTANCE.notifyListFailure(R.string.error_unauthorized)
                } else {
                    WorkspaceCenter.INSTANCE.notifyListFailure(R.string.loading_error)
                }
            } else {
                WorkspaceCenter.INSTANCE.notifyListFailure(R.string.loading_error)
            }
        }

    }

    /**
     * Reports to the caller's listener instead of WorkspaceCenter's list failure and success
     * methods. A response with neither data nor errors notifies nobody.
     */
    private class WorkspaceListOnlyCallback(
        private val deleteId: String,
        private val listener: WorkspaceCenter.WorkSpaceListener
    ) : ApolloCall.Callback<GetWorkSpacesListQuery.Data>() {
        override fun onFailure(e: ApolloException) {
            listener.onListFailure(R.string.loading_error)
        }

        override fun onResponse(response: Response<GetWorkSpacesListQuery.Data>) {
            if (response.data != null) {
                val list: MutableList<GetWorkSpacesListQuery.Workspace> = ArrayList()
                val entityList: MutableList<WorkspaceEntity> = ArrayList()
                for (w in response.data!!.workspaces) {
                    if (null == w) {
                        continue
                    }
                    list.add(w)
                    val en = WorkspaceEntity()
                    en.id = w.id
                    en.name = w.name
                    en.image = w.image
                    en.smallImage = w.smallImage
                    entityList.add(en)
                }
                Logger.info(
                    "DataCenterHandler",
                    "WorkspaceApi getWorkspaceListOnly list.size = " + list.size
                )
                // WorkspaceCenter receives a copy with deleteId, while the listener receives the
                // list itself.
                WorkspaceCenter.INSTANCE.onListGot(ArrayList(list), deleteId)
                listener.onListSuccess(list)
                DatabaseProvider.getInstance().workspaceDao().insertAll(entityList)
            } else if (response.errors != null) {
                if ("UNAUTHORIZED" == GraphqlErrorMapper
                        .unauthorizedCode(response.errors!!)
                ) {
                    listener.onListFailure(R.string.error_unauthorized)
                } else {
                    listener.onListFailure(R.string.loading_error)
                }
            }
        }
    }

    /**
     * Orders favorite nodes by favorOrder ascending, with nulls first.
     */
    class FavorOrderComparator : Comparator<NodeEntity> {
        override fun compare(a: NodeEntity, b: NodeEntity): Int {
            return compareValues(a.favorOrder, b.favorOrder)
        }
    }

    /**
     * Orders nodes by orderInfo ascending, with nulls first. It is used for each group in
     * childrenByParent.
     */
    internal class OrderInfoComparator : Comparator<NodeEntity> {
        override fun compare(a: NodeEntity, b: NodeEntity): Int {
            return compareValues(a.orderInfo, b.orderInfo)
        }
    }

    /**
     * Compares the same field in the same way as OrderInfoComparator. It is used for the root node
     * list.
     */
    internal class NodeOrderComparator : Comparator<NodeEntity> {
        override fun compare(a: NodeEntity, b: NodeEntity): Int {
            return compareValues(a.orderInfo, b.orderInfo)
        }
    }
}
