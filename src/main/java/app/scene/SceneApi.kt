/*
 * Loads scene-picker data and runs two workspace mutations through the shared Apollo client,
 * wrapping every outcome in a Resource. The two query functions return cold flows, so nothing is
 * sent until the flow is collected. loadSceneItems collects both flows and, when both succeed,
 * hands their data to buildSceneItems, which assembles sorted SceneItem objects. The two mutations
 * are plain suspend calls that return a Resource directly. Every call follows the same order: a
 * thrown exception is logged and becomes an error, usable data becomes success, otherwise
 * GraphqlErrorMapper may turn GraphQL errors into an error result, and anything left over becomes
 * empty.
 */
package app.scene

import android.text.TextUtils
import app.navigation.Resource
import app.util.Logger
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.graphql.type.CreateWorkspaceInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.CreateWorkspaceMutation
import com.norlavik.android.app.graphql.workspace.GetBasicIndustryWithTemplatesQuery
import com.norlavik.android.app.graphql.workspace.GetRecommendedTemplatesQuery
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.provider.model.SceneIndustry
import com.norlavik.android.app.provider.model.SceneItem
import com.norlavik.android.app.provider.model.SceneTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import table.ApolloClientHolder
import table.GraphqlErrorMapper

object SceneApi {

    /**
     * Sorts in descending order, because o2 is compared with o1, so orders 1, 3, 2 end up as 3, 2,
     * 1.
     */
    class SceneItemOrderComparator : Comparator<SceneItem> {
        override fun compare(o1: SceneItem, o2: SceneItem): Int {
            return o2.order.compareTo(o1.order)
        }
    }

    /**
     * Descending by order, the same rule as the scene item comparator.
     */
    class IndustryOrderComparator : Comparator<SceneIndustry> {
        override fun compare(o1: SceneIndustry, o2: SceneIndustry): Int {
            return o2.order.compareTo(o1.order)
        }
    }

    /**
     * Descending by order. Templates built with a null order get 0.0, so they sort after any
     * template with a positive order.
     */
    class TemplateOrderComparator : Comparator<SceneTemplate> {
        override fun compare(o1: SceneTemplate, o2: SceneTemplate): Int {
            return o2.order.compareTo(o1.order)
        }
    }

    /**
     * Same descending rule, used for the per-industry recommended lists.
     */
    class RecommendedTemplateOrderComparator : Comparator<SceneTemplate> {
        override fun compare(o1: SceneTemplate, o2: SceneTemplate): Int {
            return o2.order.compareTo(o1.order)
        }
    }

    /**
     * The query runs when the flow is collected, not when this function is called. Each path emits
     * one Resource and then ends the flow.
     */
    suspend fun fetchBasicIndustries(): Flow<Resource<List<GetBasicIndustryWithTemplatesQuery.Template>>> =
        flow {
            val response = try {
                ApolloClientHolder.getClientLazy()
                    .query(GetBasicIndustryWithTemplatesQuery())
                    .await<GetBasicIndustryWithTemplatesQuery.Data>()
            } catch (e: Exception) {
                // A transport or parse failure stops here, so response is never read when it could
                // not be obtained.
                Logger.d("SceneApi", e)
                emit(Resource.error<List<GetBasicIndustryWithTemplatesQuery.Template>>(e))
                return@flow
            }
            try {
                val data = response.data

                val basicIndustryWithTemplates = data?.getBasicIndustryWithTemplates
                // Success needs isBasic to be exactly true and a non-null templates list. A
                // missing payload, or isBasic false or null, falls through to the error handling
                // below.
                if (basicIndustryWithTemplates?.isBasic == true &&
                    basicIndustryWithTemplates?.templates != null
                ) {
                    emit(Resource.success(basicIndustryWithTemplates.templates))
                    return@flow
                }

                // GraphQL errors are checked only after the data check fails. If the mapper
                // returns null for them, the flow still ends with empty.
                response.errors?.let {
                    val errorResult = GraphqlErrorMapper
                        .toErrorResult<List<GetBasicIndustryWithTemplatesQuery.Template>>(it)

                    if (errorResult != null) {
                        emit(errorResult)
                        return@flow
                    }
                }
                emit(Resource.empty<List<GetBasicIndustryWithTemplatesQuery.Template>>())
            } catch (e: Exception) {
                Logger.d("SceneApi", e)
                emit(Resource.error<List<GetBasicIndustryWithTemplatesQuery.Template>>(e))
            }
        }

    /**
     * Both flows are created here but only run when combine is collected. Because each one emits
     * once, the combined flow emits one result after both queries finish.
     */
    suspend fun loadSceneItems(): Flow<Resource<List<SceneItem>>> {
        val basicIndustries = fetchBasicIndustries()

        val recommendedTemplates = fetchRecommendedTemplates()

        return combine(
            basicIndustries, recommendedTemplates
        ) { industryResult: Resource<List<GetBasicIndustryWithTemplatesQuery.Template>>,
            recommendedTemplatesResult: Resource<GetRecommendedTemplatesQuery.RecommendedTemplates> ->

            if (industryResult.isSuccess &&
                recommendedTemplatesResult.isSuccess
            ) {

                val industries = industryResult.data
                val recommendedTemplatesData = recommendedTemplatesResult.data

                // Even when both calls succeed, missing data or an empty industry list gives
                // empty, so buildSceneItems never runs without data.
                if (industries == null || industries.isEmpty() || recommendedTemplatesData == null) {
                    return@combine Resource.empty<List<SceneItem>>()
                }
                return@combine Resource.success(
                    buildSceneItems(
                        recommendedTemplatesData,
                        industries
                    )
                )
            } else {
                // The recommended templates error code takes precedence over the industry one
                if (recommendedTemplatesResult.isError &&
                    recommendedTemplatesResult.code != 0
                ) {
                    return@combine Resource.errorCode<List<SceneItem>>(
                        recommendedTemplatesResult.code
                    )
                } else if (industryResult.isError &&
                    industryResult.code != 0
                ) {
                    return@combine Resource.errorCode<List<SceneItem>>(
                        industryResult.code
                    )
                }

                // Reached when neither side is an error with a non-zero code, for example when one
                // side is empty and the other succeeded.
                return@combine Resource.empty<List<SceneItem>>()
            }
        }
    }

    /**
     * Unlike fetchBasicIndustries, any non-null data counts as success, and GraphQL errors are
     * examined only when data is null.
     */
    suspend fun fetchRecommendedTemplates(): Flow<Resource<GetRecommendedTemplatesQuery.RecommendedTemplates>> =
        flow {
            val response = try {
                ApolloClientHolder.getClientLazy()
                    .query(
                        GetRecommendedTemplatesQuery()
                    )
                    .await()
            } catch (e: Exception) {
                Logger.d("SceneApi", e)
                return@flow emit(
                    Resource.error<GetRecommendedTemplatesQuery.RecommendedTemplates>(e)
                )
            }

            try {
                val data = response.data
                if (data == null) {
                    response.errors?.let {
                        val errorResult =
                            GraphqlErrorMapper
                                .toErrorResult<GetRecommendedTemplatesQuery.RecommendedTemplates>(
                                    it
                                )
                        if (errorResult != null) {
                            return@flow emit(errorResult)
                        }
                    }
                    // Data is null and the errors are absent or the mapper gave no result.
                    return@flow emit(
                        Resource.empty<GetRecommendedTemplatesQuery.RecommendedTemplates>()
                    )
                }

                val recommendedTemplates = data.recommendedTemplates

                return@flow emit(
                    Resource.success<GetRecommendedTemplatesQuery.RecommendedTemplates>(
                        recommendedTemplates
                    )
                )
            } catch (e: Exception) {
                Logger.d("SceneApi", e)
                return@flow emit(
                    Resource.error<GetRecommendedTemplatesQuery.RecommendedTemplates>(e)
                )
            }
        }

    /**
     * Success means the number of imported entries equals the number of requested IDs. The Pair
     * then carries true and the workspaceId that was passed in.
     */
    suspend fun importTemplates(
        workspaceId: String,
        templateIds: List<String>
    ): Resource<Pair<Boolean, String>> {

        // Input.optional wraps the list as a present input value.
        val queryInput =
            ImportTemplatesInput(Input.optional(templateIds), workspaceId)

        val request = ImportTemplatesMutation(
            importTemplatesInput = queryInput
        )

        val response = try {

            ApolloClientHolder.getClientLazy()
                .mutate(request)
                .await<ImportTemplatesMutation.Data>()

        } catch (e: Exception) {
            Logger.d("SceneApi", e)
            // The mutation never completed, so the error carries the exception and the error
            // mapping below is skipped.
            return Resource.error<Pair<Boolean, String>>(e)
        }

        try {

            response.data?.let {
                val importTemplates = it.importTemplates
                val body = importTemplates.body
                // With 3 requested IDs and a body of 2 entries, this check fails and the result
                // comes from the error mapping or is empty.
                if (body.size == templateIds.size) {
                    return Resource.success(true to workspaceId)
                }
            }

            response.errors?.let {
                val errorResult = GraphqlErrorMapper.toErrorResult<Pair<Boolean, String>>(it)
                if (errorResult != null) {
                    return errorResult
                }
            }

            return Resource.empty<Pair<Boolean, String>>()
        } catch (e: Exception) {
            Logger.d("SceneApi", e)
            return Resource.error<Pair<Boolean, String>>(e)
        }
    }

    /**
     * Every SceneItem receives the same sorted industry list and the same default template list.
     * The same SceneTemplate instances are reused across all lists.
     */
    fun buildSceneItems(
        recommendedTemplates: GetRecommendedTemplatesQuery.RecommendedTemplates,
        industries: List<GetBasicIndustryWithTemplatesQuery.Template>
    ): List<SceneItem> {

        val scenarios = recommendedTemplates.scenarios
        val templates = recommendedTemplates.templates

        val recommendedTemplateList = recommendedTemplates.industries
        val industryTemplateMapping = recommendedTemplates.recommendedTemplates

        // These IDs are the IDs of the basic templates. They are matched below against the
        // template IDs in the recommended response.
        val basicIndustriesIds = industries.map { it.id }

        val basicIndustryList = mutableListOf<SceneIndustry>()
        recommendedTemplateList.forEach {
            basicIndustryList.add(
                SceneIndustry(
                    it.id,
                    it.name,
                    it.title,
                    it.titleEn,
                    it.isOthers,
                    it.order,
                    it.icon ?: ""
                )
            )
        }

        basicIndustryList.sortWith(IndustryOrderComparator())

        val allTemplatesMap = HashMap<String, SceneTemplate>()

        // Keyed by template id. If an id appears twice, the later template replaces the earlier
        // one.
        templates.forEach {
            allTemplatesMap[it.id] = SceneTemplate(
                it.id,
                it.description ?: "",
                it.status ?: "",
                it.summary ?: "",
                it.title,
                it.titleEn,
                it.type ?: "",
                it.url ?: "",
                it.order ?: 0.0,
                it.workspaceId,
                it.useTemplate,
                it.folderId,
                it.tableId
            )
        }

        val defaultBasicTemplateList = mutableListOf<SceneTemplate>()
        // IDs with no matching template in the recommended response are skipped, not added as
        // null.
        basicIndustriesIds.forEach {
            val template = allTemplatesMap[it] ?: return@forEach
            defaultBasicTemplateList.add(template)
        }

        defaultBasicTemplateList.sortWith(TemplateOrderComparator())

        val sceneItems = mutableListOf<SceneItem>()

        scenarios.forEach {
            val sceneItem = SceneItem().apply {
                id = it.id
                name = it.name
                icon = it.icon ?: ""
                order = it.order
                isOthers = it.isOthers
                isIndividual = it.isIndividual
                iconOnBoarding = it.iconOnBoarding ?: ""
                borderColorOnHover = it.borderColorOnHover ?: ""
                backgroundColorOnHover = it.backgroundColorOnHover ?: ""
            }

            // Each scene gets every industry from the recommended response, not only the
            // industries mapped to that scene.
            sceneItem.industries.addAll(basicIndustryList)

            val industryTemplateMapping1 =
                sceneItem.industryTemplateMap

            // Only mapping entries whose scenarioId equals this scene's id are used. Entries for
            // other scenes are ignored here.
            industryTemplateMapping.forEach { item ->
                if (sceneItem.id == item.scenarioId) {
                    var recommendedTemplateList =
                        industryTemplateMapping1[item.industryId] as MutableList<SceneTemplate>?
                    if (recommendedTemplateList == null) {
                        recommendedTemplateList = mutableListOf()
                        industryTemplateMapping1[item.industryId] = recommendedTemplateList
                    }

                    // Template IDs missing from allTemplatesMap are skipped.
                    item.templateIds.forEach { templateId ->
                        val template = allTemplatesMap[templateId] ?: return@forEach
                        recommendedTemplateList.add(
                            template
                        )
                    }

                    // The list is re-sorted after each mapping entry, so it stays in descending
                    // order as entries are appended.
                    if (recommendedTemplateList.size > 1) {
                        recommendedTemplateList.sortWith(
                            RecommendedTemplateOrderComparator()
                        )
                    }
                }
            }

            sceneItem.defaultTemplateList.addAll(defaultBasicTemplateList)
            sceneItems.add(sceneItem)
        }

        // The scenes are finally ordered by descending order value.
        if (sceneItems.size > 1) {
            sceneItems.sortWith(SceneItemOrderComparator())
        }

        return sceneItems
    }

    /**
     * The result is the new workspace id. icon is accepted but never used.
     */
    suspend fun createWorkspace(
        name: String, backgroundImage: String?, smallBackgroundImage: String?,
        icon: String?, industry: String?, groupSize: String?, scenario: String?
    ): Resource<String> {

        // Each optional field goes through Input.optional, so a null argument is sent as a present
        // input holding null. The input has no icon field, so icon is not sent.
        val workspaceInput = CreateWorkspaceInput(
            name = name,
            image = Input.optional(backgroundImage),
            smallImage = Input.optional(smallBackgroundImage),
            industry = Input.optional(industry),
            scale = Input.optional(groupSize),
            scenario = Input.optional(scenario)
        )

        val request = CreateWorkspaceMutation(createWorkspaceInput = workspaceInput)

        val response = try {

            ApolloClientHolder.getClientLazy()
                .mutate(request)
                .await<CreateWorkspaceMutation.Data>()

        } catch (e: Exception) {
            Logger.d("SceneApi", e)
            return Resource.error<String>(e)
        }

        try {

            response.data?.let {

                // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty id
                // counts as success. An empty id falls through to the error mapping.
                it.createWorkspace.body.workspaceId?.let { newId ->
                    if (!TextUtils.isEmpty(newId)) {
                        return Resource.success(newId)
                    }
                }
            }

            // Errors are consulted only when no usable workspace id came back. A mapper result of
            // null leads to empty.
            response.errors?.let {
                val errorResult = GraphqlErrorMapper.toErrorResult<String>(it)
                if (errorResult != null) {
                    return errorResult
                }
            }

            return Resource.empty<String>()

        } catch (e: Exception) {
            // Catches failures while reading the payload or mapping its errors, and returns them
            // as an error Resource.
            Logger.d("SceneApi", e)
            return Resource.error<String>(e)
        }
    }
}
