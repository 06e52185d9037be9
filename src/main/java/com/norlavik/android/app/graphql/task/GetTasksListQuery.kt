/*
 * Defines the GetTasksList GraphQL query for the Apollo client: it carries one getTasksInput
 * variable, supplies the minified query text and operation id, builds request bodies and parses
 * response bytes into typed data. Parsing runs from parse through SimpleOperationResponseParser to
 * Data.invoke, which reads getTasks via GetTasksFromReader; GetTasks.invoke then reads its three
 * lists element by element through TaskItemReader, TaskConfigItemReader and ColumnItemReader, each
 * ending in the matching nested invoke. Every nested class keeps a private RESPONSE_FIELDS array
 * whose indexes its reader and its marshaller share, and whose names must match the selection set
 * in QUERY_DOCUMENT. The marshallers walk the same tree in reverse, writing each object field by
 * field.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.GetTasksInput
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only getTasksInput is in the primary constructor, so equals, hashCode and copy depend on it
 * alone; copy runs the initializer again and builds a fresh variables object for the new input.
 */
data class GetTasksListQuery(
  val getTasksInput: GetTasksInput
) : Query<GetTasksListQuery.Data, GetTasksListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must equal the variable name declared in QUERY_DOCUMENT and the variableName
    // referenced by the getTasks field's arguments.
    override fun valueMap(): Map<String, Any> = mutableMapOf("getTasksInput" to getTasksInput)


    // Writes the variable as a nested input object using GetTasksInput's own marshaller when the
    // request body is serialized.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer->
      writer.writeObject("getTasksInput", getTasksInput.marshaller())

    }

  }

    /**
     * Data serves as both the raw and the wrapped type, so nothing is converted; a null stays
     * null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The response parser uses this mapper to turn the top-level data object into Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper{reader ->
            Data.invoke(reader)
        }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun operationId(): String = OPERATION_ID

    /**
     * Both flags are passed through unchanged; the composer decides from them whether the body
     * carries the query text and the operation id.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Defaults to sending the full query text without automatic persisted queries.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
            ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Uses ScalarTypeAdapters.DEFAULT; callers with their own adapters for the custom scalars in
     * Column.typeOptions and Task.cells need the overload that takes adapters.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun variables(): Operation.Variables = variables

    /**
     * Every parse overload ends here; the parser reads the response envelope and builds Data
     * through this operation, throwing IOException when the source cannot be read.
     */
    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(
        source = source,
        operation = this,
        scalarTypeAdapters = scalarTypeAdapters
    )

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in a fresh okio Buffer so the source-based overload can consume them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString = byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * Root of the response; getTasks is required, so data without it fails in invoke.
   */
  data class Data(val getTasks: GetTasks) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], getTasks.marshaller())
    }
    companion object {
      /**
       * The getTasksInput argument is declared as a Variable reference, tying it to the operation
       * variable of that name rather than to a literal; false marks the field non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("getTasks", "getTasks", mapOf("getTasksInput" to mapOf("kind" to "Variable","variableName" to "getTasksInput")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
          // The !! throws NullPointerException when getTasks is null or missing, rather than
          // building Data with a null field.
          val getTasks = readObject<GetTasks>(RESPONSE_FIELDS[0], GetTasksFromReader)!!
        Data(
            getTasks = getTasks
        )
      }

      /**
       * Same result as invoke, wrapped in the ResponseFieldMapper interface.
       */
      fun Mapper():ResponseFieldMapper<Data> = ResponseFieldMapper{
        reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * An empty array in the response gives an empty list; only a null array or a null element makes
   * invoke fail.
   */
  data class GetTasks(
      val tasks:List<Task>,
      val taskConfigs:List<TaskConfig>,
      val columns:List<Column>,
      val __typename:String = "TasksOutput"
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order; tasks and taskConfigs use the shared writer
     * objects, while columns uses an inline lambda that does the same per-item work.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(
          field = RESPONSE_FIELDS[0],
          values = tasks,
          TaskListWriter
      )
      writer.writeList(
        field = RESPONSE_FIELDS[1],
        values = taskConfigs,
        TaskConfigListWriter
      )

      // A null values list writes no items because of the safe call.
      writer.writeList(
        field = RESPONSE_FIELDS[2],
        values = columns
      ) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }

      writer.writeString(
        field = RESPONSE_FIELDS[3],
        value =  __typename
      )

    }
    companion object {
      /**
       * invoke and marshaller both rely on this index order: 0 tasks, 1 taskConfigs, 2 columns, 3
       * __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("tasks","tasks",null,false,null),
          ResponseField.forList("taskConfigs","taskConfigs",null,false,null),
          ResponseField.forList("columns","columns",null,false,null),
          ResponseField.forString("__typename","__typename",null,false,null),
      )

      /**
       * Reads the fields in RESPONSE_FIELDS order; each item reader opens one nested object and
       * calls that class's invoke.
       */
      operator fun invoke(reader: ResponseReader):GetTasks = reader.run {
          // readList yields nullable elements; the mapping with !! turns a response such as [task,
          // null] into a NullPointerException instead of a list holding null.
          val tasks = readList<Task>(field = RESPONSE_FIELDS[0], TaskItemReader)!!.map { it!! }
          val taskConfigs = readList<TaskConfig>(field = RESPONSE_FIELDS[1], TaskConfigItemReader)!!.map { it!! }
          val columns = readList<Column>(field = RESPONSE_FIELDS[2], ColumnItemReader)!!.map { it!! }
          // The __typename default in the constructor applies only to hand-built objects; parsed
          // ones always carry the server's value.
          val __typename = readString(RESPONSE_FIELDS[3])!!
        GetTasks(
          tasks = tasks,
          taskConfigs = taskConfigs,
          columns = columns,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<GetTasks> = ResponseFieldMapper{
        reader->
        GetTasks.invoke(reader)
      }
    }
  }

  /**
   * typeOptions is the only nullable field; type is held as a ColumnType enum and written back as
   * its rawValue.
   */
  data class Column(
    val id:String,
    val name:String,
    val type:ColumnType,
    val typeOptions:Any?,
    val __typename:String = "TableColumnOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(
        field = RESPONSE_FIELDS[0],
        value = id
      )
      writer.writeString(
        field = RESPONSE_FIELDS[1],
        value = name
      )

      // The enum goes out as its raw string, the same form invoke reads before passing it to
      // ColumnType.safeValueOf.
      writer.writeString(
        field = RESPONSE_FIELDS[2],
        value =  type.rawValue
      )

      // The cast holds because index 3 is built with forCustomType; moving that entry would make
      // this cast throw ClassCastException.
      writer.writeCustom(
        field = RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
        value =  typeOptions
      )
      writer.writeString(
        field = RESPONSE_FIELDS[4],
        value =  __typename
      )
    }
    companion object {
      /**
       * typeOptions is declared nullable (true) with the JSON scalar custom type, so its value
       * passes through the adapter registered for that scalar.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id","id",null,false,null),
          ResponseField.forString("name","name",null,false,null),
          ResponseField.forEnum("type","type",null,false,null),
          ResponseField.forCustomType("typeOptions","typeOptions",null,true, com.norlavik.android.app.graphql.type.CustomType.JSONSCALAR, null),
          ResponseField.forString("__typename","__typename",null,false,null),
      )

      operator fun invoke(reader: ResponseReader):Column = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        // The raw string is required (!!) before ColumnType.safeValueOf turns it into the enum.
        val type = ColumnType.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
        // No !! here: a missing or null typeOptions stays null in the result.
        val typeOptions = readCustomType<Any>(field = RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val __typename = readString(RESPONSE_FIELDS[4])!!

        Column(
          id = id,
          name = name,
          type = type,
          typeOptions = typeOptions,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Column> = ResponseFieldMapper{
          reader ->
        Column.invoke(reader)
      }
    }
  }

  /**
   * Four required ids plus three optional strings; the optional ones are read without !! and
   * written back as null when absent.
   */
  data class TaskConfig(
      val id:String,
      val tableId:String,
      val titleColumnId:String,
      val statusColumnId:String,
      val assigneeColumnId:String?,
      val endTimeColumnId:String?,
      val color:String?,
      val __typename:String = "TaskConfig"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(
          field = RESPONSE_FIELDS[0],
          value = id
      )
      writer.writeString(
        field = RESPONSE_FIELDS[1],
        value = tableId
      )

      writer.writeString(
        field = RESPONSE_FIELDS[2],
        value = titleColumnId
      )
      writer.writeString(
          field = RESPONSE_FIELDS[3],
          value = statusColumnId
      )

      writer.writeString(
        field = RESPONSE_FIELDS[4],
        value = assigneeColumnId
      )
      writer.writeString(
          field = RESPONSE_FIELDS[5],
          value = endTimeColumnId
      )

      writer.writeString(
        field = RESPONSE_FIELDS[6],
        value = color
      )
      writer.writeString(
          field = RESPONSE_FIELDS[7],
          value =  __typename
      )

    }
    companion object {
      /**
       * Entries 4 to 6 are marked nullable (true), matching the nullable properties
       * assigneeColumnId, endTimeColumnId and color.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id","id",null,false,null),
          ResponseField.forString("tableId","tableId",null,false,null),
          ResponseField.forString("titleColumnId","titleColumnId",null,false,null),
          ResponseField.forString("statusColumnId","statusColumnId",null,false,null),
          ResponseField.forString("assigneeColumnId","assigneeColumnId",null,true,null),
          ResponseField.forString("endTimeColumnId","endTimeColumnId",null,true,null),
          ResponseField.forString("color","color",null,true,null),
          ResponseField.forString("__typename","__typename",null,false,null),
      )

      operator fun invoke(reader: ResponseReader):TaskConfig = reader.run {
          // Required fields use !!, so a null id, tableId, titleColumnId, statusColumnId or
          // __typename throws NullPointerException.
          val id = readString(RESPONSE_FIELDS[0])!!
          val tableId = readString(RESPONSE_FIELDS[1])!!
          val titleColumnId = readString(RESPONSE_FIELDS[2])!!
          val statusColumnId = readString(RESPONSE_FIELDS[3])!!
          // These three stay null when the response omits them or sends null.
          val assigneeColumnId = readString(RESPONSE_FIELDS[4])
          val endTimeColumnId = readString(RESPONSE_FIELDS[5])
          val color = readString(RESPONSE_FIELDS[6])
          val __typename = readString(RESPONSE_FIELDS[7])!!

        TaskConfig(
            id = id,
            tableId = tableId,
            titleColumnId = titleColumnId,
            statusColumnId = statusColumnId,
            assigneeColumnId = assigneeColumnId,
            endTimeColumnId = endTimeColumnId,
            color = color,
            __typename = __typename
          )
      }

      fun Mapper(): ResponseFieldMapper<TaskConfig> = ResponseFieldMapper{
          reader ->
        TaskConfig.invoke(reader)
      }
    }
  }

  /**
   * cells holds the custom-scalar value for the row as an untyped Any?; its concrete shape depends
   * on the adapter registered for that scalar.
   */
  data class Task(
      val id:String,
      val tableId:String,
      val rowId:String,
      val cells:Any?,
      val taskConfigId:String,
      val __typename:String = "Task"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(
          field = RESPONSE_FIELDS[0],
          value = id
      )
      writer.writeString(
          field = RESPONSE_FIELDS[1],
          value = tableId
      )
      writer.writeString(
        field = RESPONSE_FIELDS[2],
        value = rowId
      )
      // The same cast rule as in Column applies: index 3 must remain the forCustomType entry.
      writer.writeCustom(
        field = RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
        value = cells
      )
      writer.writeString(
          field = RESPONSE_FIELDS[4],
          value = taskConfigId
      )
      writer.writeString(
        field = RESPONSE_FIELDS[5],
        value =  __typename
      )
    }
    companion object {
      /**
       * cells is declared nullable (true) with the TABLEROWCELLOUTPUT custom type; every other
       * field is non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id","id",null,false,null),
          ResponseField.forString("tableId","tableId",null,false,null),
          ResponseField.forString("rowId","rowId",null,false,null),
          ResponseField.forCustomType("cells","cells",null,true, CustomType.TABLEROWCELLOUTPUT,null),
          ResponseField.forString("taskConfigId","taskConfigId",null,false,null),
          ResponseField.forString("__typename","__typename",null,false,null),
      )

      operator fun invoke(reader: ResponseReader):Task = reader.run {
          val id = readString(RESPONSE_FIELDS[0])!!
          val tableId = readString(RESPONSE_FIELDS[1])!!
          val rowId = readString(RESPONSE_FIELDS[2])!!
          // cells may be null; unlike the string fields it is read without !!.
          val cells = readCustomType<Any>(field = RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
          val taskConfigId = readString(RESPONSE_FIELDS[4])!!
          val __typename = readString(RESPONSE_FIELDS[5])!!

        Task(
           id = id,
           tableId = tableId,
           rowId = rowId,
           cells = cells,
           taskConfigId = taskConfigId,
           __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Task> = ResponseFieldMapper {
          reader ->
        Task.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and handed to the request composer as this operation's identifier.
     */
    const val OPERATION_ID: String = "47347cc2548b7788300f4165c64747ca3265fe5a3f62c2c5c724192cf7765609"

    /**
     * ${'$'} emits a literal dollar sign inside the raw string, since a bare $ would start a
     * Kotlin template; minify then collapses the whitespace. Every field selected here needs a
     * matching RESPONSE_FIELDS entry in the nested class, and the reverse.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
                query GetTasksList(${'$'}getTasksInput: GetTasksInput!) {
                  getTasks(getTasksInput:${'$'}getTasksInput) {
                    tasks {
                      id
                      tableId
                      rowId
                      cells
                      taskConfigId
                      __typename
                    }
                    taskConfigs {
                      id
                      tableId
                      titleColumnId
                      statusColumnId
                      assigneeColumnId
                      endTimeColumnId
                      color
                      __typename
                    }
                    columns {
                      id
                      name
                      type
                      typeOptions
                      __typename
                    }
                    __typename
                  }
                }
    """.trimIndent()
    )

    /**
     * Returned by name(); the string matches the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "GetTasksList"
    }
  }
}
