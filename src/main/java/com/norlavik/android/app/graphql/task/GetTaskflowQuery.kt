package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.type.GetTaskflowInput
import i2.o_2
import i2.p_2
import i2.q_2
import i2.r_2
import i2.s_2
import i2.u_2
import k2.f_2
import k2.h_2
import k2.k_2
import k2.m_2
import k2.n_2
import nf.i_2

/**
 * Request wrapper for the GetTaskflow operation. Because it is a data class, two queries are equal
 * exactly when their inputs are equal.
 */
data class GetTaskflowQuery(val input: GetTaskflowInput) :
  q_2<GetTaskflowQuery.Data, GetTaskflowQuery.Data, o_2.c_2> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun name(): p_2 = OPERATION_NAME

  override fun variables(): o_2.c_2 = variables
  override fun responseFieldMapper(): m_2<Data> = Data.Mapper()

  @Suppress("DEPRECATION")
  @Transient
  private val variables: o_2.c_2 = object : o_2.c_2() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }

    // Writes the input under "input", matching $input in QUERY_DOCUMENT. Renaming either side
    // alone breaks the binding.
    override fun marshaller(): f_2 = f_2 { writer ->
      writer.e("input", input.marshaller())
    }
  }

  /**
   * Sends the full query text (withQueryDocument = true) without automatic persisted queries.
   */
  @Suppress("DEPRECATION")
  override fun composeRequestBody(
      scalarTypeAdapters: u_2,
  ): i_2 = composeRequestBody(false, true, scalarTypeAdapters)

  @Suppress("DEPRECATION")
  override fun composeRequestBody(): i_2 =
      composeRequestBody(u_2.d_4)

  /**
   * All composeRequestBody overloads end here, with h_2.a building the body from this operation.
   */
  @Suppress("DEPRECATION")
  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: u_2,
  ): i_2 = h_2.a(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  override fun parse(byteString: i_2): r_2<Data> =
      parse(byteString, u_2.d_4)

  /**
   * Raw bytes are wrapped in a buffer and parsed through the source overload, so every parse path
   * ends in k2.q_2.b.
   */
  override fun parse(byteString: i_2, scalarTypeAdapters: u_2):
      r_2<Data> = parse(nf.f_2().t0(byteString), scalarTypeAdapters)

  override fun parse(source: nf.h_2): r_2<Data> =
      parse(source, u_2.d_4)

  override fun parse(source: nf.h_2, scalarTypeAdapters: u_2):
      r_2<Data> = k2.q_2.b(source, this, scalarTypeAdapters)


  data class Data(val getTaskflow: GetTaskflow) : o_2.b_2 {
    override fun marshaller(): n_2 = n_2 { writer ->
      writer.c(RESPONSE_FIELDS[0], getTaskflow.marshaller())
    }

    companion object {
      /**
       * The getTaskflowInput argument is bound to the operation variable "input" ("kind" to
       * "Variable"), not to a literal, so the name here must match the key written in variables.
       */
      private val RESPONSE_FIELDS = arrayOf(
          s_2.h("getTaskflow", "getTaskflow", mapOf<String, Any>(
            "getTaskflowInput" to mapOf(
              "kind" to "Variable",
              "variableName" to "input"
            )
          ), false, null)
      )

      operator fun invoke(reader: k2.o_2): Data {
        // getTaskflow is read with !!, so a response without it throws NullPointerException
        // instead of yielding Data.
        return Data(reader.h(RESPONSE_FIELDS[0]) { reader -> GetTaskflow(reader) }!!)
      }

      fun Mapper(): m_2<Data> = m_2 { reader -> invoke(reader) }
    }
  }

  /**
   * Result union. At most one of asTaskflowNotFoundError and asTaskflow is filled, chosen by
   * __typename. Both stay null when the type is neither.
   */
  data class GetTaskflow(
    val __typename: String = "GetTaskflowOutput",
    val asTaskflowNotFoundError: AsTaskflowNotFoundError?,
    val asTaskflow: AsTaskflow?,
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.e(asTaskflowNotFoundError?.marshaller())
      writer.e(asTaskflow?.marshaller())
    }

    companion object {
      /**
       * Entries 1 and 2 are conditional on the listed type names. invoke reads them by index, so
       * their order must match the constructor arguments.
       */
      private val RESPONSE_FIELDS = arrayOf(
          s_2.i("__typename", "__typename", null, false, null),
          s_2.e("__typename", "__typename", listOf(s_2.c_2.b(arrayOf("TaskflowNotFoundError")))),
          s_2.e("__typename", "__typename", listOf(s_2.c_2.b(arrayOf("Taskflow"))))
      )

      /**
       * __typename is mandatory. A null value throws through !!.
       */
      operator fun invoke(reader: k2.o_2): GetTaskflow {
        return GetTaskflow(
            reader.c(RESPONSE_FIELDS[0])!!,
            reader.d(RESPONSE_FIELDS[1]) { reader -> AsTaskflowNotFoundError(reader) },
            reader.d(RESPONSE_FIELDS[2]) { reader -> AsTaskflow(reader) },
        )
      }

      fun Mapper(): m_2<GetTaskflow> = m_2 { reader -> invoke(reader) }
    }
  }

  interface GetTaskflowGetTaskflowOutput {
    fun marshaller(): n_2
  }

  data class AsTaskflowNotFoundError(val __typename: String = "TaskflowNotFoundError", val message: String) :
      GetTaskflowGetTaskflowOutput {
    override fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.h(RESPONSE_FIELDS[1], message)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          s_2.i("__typename", "__typename", null, false, null),
          s_2.i("message", "message", null, false, null)
      )

      /**
       * Both __typename and message are required. A missing message throws instead of producing an
       * error object with a null message.
       */
      operator fun invoke(reader: k2.o_2): AsTaskflowNotFoundError {
        return AsTaskflowNotFoundError(
            reader.c(RESPONSE_FIELDS[0])!!,
            reader.c(RESPONSE_FIELDS[1])!!,
        )
      }

      fun Mapper(): m_2<AsTaskflowNotFoundError> = m_2 { reader ->
        invoke(reader)
      }
    }
  }

  data class AsTaskflow(val __typename: String = "Taskflow", val fragments: Fragments) :
      GetTaskflowGetTaskflowOutput {
    override fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename, flattened into this object
      // rather than nested under their own key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          s_2.i("__typename", "__typename", null, false, null),
          s_2.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: k2.o_2): AsTaskflow {
        // Fragments reads from the same reader because the TaskflowFragment fields sit at the same
        // level as __typename in the response.
        return AsTaskflow(reader.c(RESPONSE_FIELDS[0])!!, Fragments.Companion.invoke(reader))
      }

      fun Mapper(): m_2<AsTaskflow> = m_2 { reader ->
        invoke(reader)
      }
    }

    data class Fragments(val taskflowFragment: TaskflowFragment) {
      fun marshaller(): n_2 = n_2 { writer ->
        writer.e(taskflowFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            s_2.e("__typename", "__typename", null)
        )

        operator fun invoke(reader: k2.o_2): Fragments {
          // A null fragment throws through !!, so an AsTaskflow never exists without its
          // TaskflowFragment.
          return Fragments(reader.d(RESPONSE_FIELDS[0]) { reader -> TaskflowFragment(reader) }!!)
        }

        fun Mapper(): m_2<Fragments> = m_2 { reader ->
          invoke(reader)
        }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It must stay paired with QUERY_DOCUMENT, so changing the document
     * without regenerating this value leaves the two out of step.
     */
    const val OPERATION_ID: String = "7bb7f05cd081941dde25cb926190f40e2d815d9588a61dc42d82ebabca46bbae"

    val OPERATION_NAME: p_2 = object : p_2 {
      override fun name(): String = "GetTaskflow"
    }

    /**
     * Every spread (...TaskflowFragment, ...NodeExpiration and so on) needs its fragment
     * definition in the same document, which is why the definitions follow the query. __typename
     * is requested at every level so the parser can choose between inline-fragment types.
     */
    val QUERY_DOCUMENT: String = k_2.a(
        """
        |query GetTaskflow(${"$"}input: GetTaskflowInput!) {
        |  getTaskflow(getTaskflowInput: ${"$"}input) {
        |    ... on TaskflowNotFoundError {
        |      message
        |      __typename
        |    }
        |    ... on Taskflow {
        |      ...TaskflowFragment
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        |fragment TaskflowFragment on Taskflow {
        |  id
        |  workspaceId
        |  name
        |  nodeId
        |  version
        |  configurationVersion
        |  primaryField {
        |    ...TaskflowFieldFragment
        |    __typename
        |  }
        |  secondaryFields {
        |    ...TaskflowFieldFragment
        |    __typename
        |  }
        |  systemFields {
        |    id
        |    type
        |    __typename
        |  }
        |  taskflowNodeConfiguration {
        |    startNode {
        |      id
        |      name
        |      next {
        |        nodeId
        |        __typename
        |      }
        |      initiators {
        |        subjectId
        |        subjectType
        |        __typename
        |      }
        |      fields {
        |        id
        |        access
        |        required
        |        subFields {
        |          id
        |          access
        |          required
        |          __typename
        |        }
        |        __typename
        |      }
        |      formSchemaId
        |      style {
        |        submitButtonName
        |        startButtonName
        |        __typename
        |      }
        |      __typename
        |    }
        |    nodes {
        |      ...TaskflowApprovalNode
        |      ...TaskflowFillInNode
        |      ... on TaskflowParallelNode {
        |        id
        |        name
        |        next {
        |          nodeId
        |          __typename
        |        }
        |        branches {
        |          startAt
        |          name
        |          nodes {
        |            ...TaskflowApprovalNode
        |            ...TaskflowFillInNode
        |            __typename
        |          }
        |          end {
        |            id
        |            name
        |            __typename
        |          }
        |          __typename
        |        }
        |        style {
        |          submitButtonName
        |          __typename
        |        }
        |        __typename
        |      }
        |      __typename
        |    }
        |    endNode {
        |      id
        |      name
        |      __typename
        |    }
        |    __typename
        |  }
        |  views {
        |    id
        |    type
        |    __typename
        |  }
        |  taskflowPermissionConfiguration {
        |    admins {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    allDataViewers {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    contributors {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    __typename
        |  }
        |  __typename
        |}
        |fragment TaskflowFieldFragment on TaskflowTableColumnOutput {
        |  id
        |  name
        |  type
        |  sourceTableId
        |  access
        |  typeOptions
        |  isDefault
        |  __typename
        |}
        |fragment TaskflowApprovalNode on TaskflowApprovalNode {
        |  id
        |  next {
        |    nodeId
        |    __typename
        |  }
        |  name
        |  assignees {
        |    ... on TaskflowSubject {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    ... on TaskflowNodeMemberColumn {
        |      columnId
        |      __typename
        |    }
        |    __typename
        |  }
        |  fields {
        |    id
        |    access
        |    required
        |    subFields {
        |      id
        |      access
        |      required
        |      __typename
        |    }
        |    __typename
        |  }
        |  formSchemaId
        |  denyNodeIds
        |  backupAssignees {
        |    id
        |    __typename
        |  }
        |  expiration {
        |    ...NodeExpiration
        |    __typename
        |  }
        |  __typename
        |}
        |fragment TaskflowFillInNode on TaskflowFillInNode {
        |  id
        |  next {
        |    nodeId
        |    __typename
        |  }
        |  name
        |  assignees {
        |    ... on TaskflowSubject {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    ... on TaskflowNodeMemberColumn {
        |      columnId
        |      __typename
        |    }
        |    __typename
        |  }
        |  fields {
        |    id
        |    access
        |    required
        |    subFields {
        |      id
        |      access
        |      required
        |      __typename
        |    }
        |    __typename
        |  }
        |  formSchemaId
        |  backupAssignees {
        |    id
        |    __typename
        |  }
        |  expiration {
        |    ...NodeExpiration
        |    __typename
        |  }
        |  style {
        |    startButtonName
        |    submitButtonName
        |    __typename
        |  }
        |  __typename
        |}
        |fragment NodeExpiration on NodeExpiration {
        |  startTime {
        |    type
        |    referenceId
        |    __typename
        |  }
        |  duration {
        |    ...TaskflowNodeExpirationDuration
        |    __typename
        |  }
        |  notifications {
        |    ...NodeExpirationNotification
        |    __typename
        |  }
        |  postProcess {
        |    autoPass
        |    deny {
        |      comment
        |      nodeId
        |      __typename
        |    }
        |    __typename
        |  }
        |  __typename
        |}
        |fragment TaskflowNodeExpirationDuration on TaskflowNodeExpirationDuration {
        |  unit
        |  unitDuration
        |  hour
        |  minute
        |  second
        |  type
        |  __typename
        |}
        |fragment NodeExpirationNotification on NodeExpirationNotification {
        |  id
        |  duration {
        |    ...TaskflowNodeExpirationDuration
        |    __typename
        |  }
        |  receivers {
        |    ... on TaskflowSubject {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    ... on TaskflowNodeMemberColumn {
        |      columnId
        |      __typename
        |    }
        |    __typename
        |  }
        |  content
        |  __typename
        |}
        """.trimMargin()
    )
  }
}
