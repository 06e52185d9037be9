/*
 * Defines a GraphQL query that takes no variables and fetches one uploadTokenV2 object with a
 * nested body of string fields. It also holds the code that builds the request body and turns a
 * JSON response back into typed objects. A request is built from QUERY_DOCUMENT, OPERATION_ID and
 * empty variables. A response flows from SimpleOperationResponseParser through responseFieldMapper
 * into Data, then UploadTokenV2, then Body. Each nested type keeps a private RESPONSE_FIELDS
 * array, and its reader and marshaller must use the same index for each field. Every field is
 * declared non-optional and forced with !!, so a null value aborts the parse.
 */
package com.norlavik.android.app.graphql.file

import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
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
 * Data serves as both the operation data and the wrapped result, because wrapData hands it back
 * unchanged.
 */
class UploadTokenV2Query : Query<UploadTokenV2Query.Data, UploadTokenV2Query.Data, Operation.Variables> {
    
    /**
     * The three shorter parse overloads all end in the BufferedSource-and-adapters overload. Those
     * without an adapters argument use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }
    
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Writes the bytes into a fresh okio Buffer, so the ByteString path reuses the stream
        // parser instead of having its own.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }
    
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }
    
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The parser calls responseFieldMapper on this query to build Data from the top-level
        // reader.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }
    
    override fun composeRequestBody(): ByteString {
        // Mirrors the three-argument overload with autoPersistQueries false and withQueryDocument
        // true, so the full query text is sent by default.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }
    
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        // Passes the flags through unchanged. Any choice between sending the document or relying
        // on the persisted id rests with the composer.
        return OperationRequestBodyComposer.compose(
            this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters
        )
    }
    
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }
    
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // Builds Data through its invoke operator on the reader positioned at the response root.
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
    
    /**
     * Identity, because the query's data type and its wrapped type are the same class.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }
    
    override fun name(): OperationName = OPERATION_NAME
    
    override fun operationId(): String = OPERATION_ID
    
    override fun queryDocument(): String = QUERY_DOCUMENT
    
    /**
     * The query document declares no variables, so the shared empty instance is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
    
    data class Data(
        val uploadTokenV2: UploadTokenV2,
    ) : Operation.Data {
    
        /**
         * Writes uploadTokenV2 under the same RESPONSE_FIELDS[0] used when reading, so the
         * marshalled output has the shape of a response.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], uploadTokenV2.marshaller())
            }
        }
        
        companion object {
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                invoke(responseReader)
            }
            
            operator fun invoke(responseReader: ResponseReader): Data {
                // The lambda receives a reader scoped to the uploadTokenV2 object. The !! turns a
                // null result into a NullPointerException, matching the field's non-optional
                // declaration.
                val uploadTokenV2 = responseReader.readObject(RESPONSE_FIELDS[0]) { responseReader ->
                    UploadTokenV2.invoke(responseReader)
                }!!
                
                return Data(uploadTokenV2)
            }
            
            /**
             * A single non-optional object field whose response name and field name are both
             * uploadTokenV2, with no arguments or conditions.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "uploadTokenV2",
                    "uploadTokenV2",
                    null,
                    false,
                    null,
                )
            )
        }
    }
    
    /**
     * The __typename default applies only when the class is built directly. Parsing passes through
     * whatever string the response carries.
     */
    data class UploadTokenV2(
        val __typename: String = "UploadTokenResponseV2",
        val code: String,
        val message: String,
        val httpStatus: Int,
        val body: Body,
    ) {
        
        
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], code)
                writer.writeString(RESPONSE_FIELDS[2], message)
                writer.writeInt(RESPONSE_FIELDS[3], httpStatus)
                writer.writeObject(RESPONSE_FIELDS[4], body.marshaller())
            }
        }
        
        companion object {
            /**
             * Positions matter here: 0 is __typename, 1 is code, 2 is message, 3 is httpStatus and
             * 4 is body. Reordering entries requires the same change in both invoke and
             * marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "code",
                    "code",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "message",
                    "message",
                    null,
                    false,
                    null
                ),
                ResponseField.forInt(
                    "httpStatus",
                    "httpStatus",
                    null,
                    false,
                    null
                ),
                ResponseField.forObject(
                    "body",
                    "body",
                    null,
                    false,
                    null
                )
            )
            
            fun Mapper(): ResponseFieldMapper<UploadTokenV2> {
                return ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
            
            operator fun invoke(responseReader: ResponseReader): UploadTokenV2 {
                // Each read forces a non-null value, so a null in any of these fields aborts the
                // whole response parse.
                val __typename = responseReader.readString(RESPONSE_FIELDS[0])!!
                val code = responseReader.readString(RESPONSE_FIELDS[1])!!
                val message = responseReader.readString(RESPONSE_FIELDS[2])!!
                // readInt yields a nullable Int, which !! unwraps to the non-null httpStatus
                // property.
                val httpStatus = responseReader.readInt(RESPONSE_FIELDS[3])!!
                // Descends into the nested body object with its own scoped reader, delegating to
                // Body.invoke.
                val body = responseReader.readObject(RESPONSE_FIELDS[4]) { responseReader ->
                    Body.invoke(
                        responseReader
                    )
                }!!
                return UploadTokenV2(__typename, code, message, httpStatus, body)
            }
        }
    }
    
    /**
     * Unlike UploadTokenV2, __typename comes last here, at index 7, matching its position in the
     * query's body selection.
     */
    data class Body(
        val region: String,
        val bucket: String,
        val tmpSecretId: String,
        val tmpSecretKey: String,
        val securityToken: String,
        val expiredTime: String,
        val keyTime: String,
        val __typename: String = "UploadTokenBodyV2",
    ) {
        
        
        fun marshaller(): ResponseFieldMarshaller {
            // Writes fields 0 through 7 in array order, with __typename last to match
            // RESPONSE_FIELDS.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], region)
                writer.writeString(RESPONSE_FIELDS[1], bucket)
                writer.writeString(RESPONSE_FIELDS[2], tmpSecretId)
                writer.writeString(RESPONSE_FIELDS[3], tmpSecretKey)
                writer.writeString(RESPONSE_FIELDS[4], securityToken)
                writer.writeString(RESPONSE_FIELDS[5], expiredTime)
                writer.writeString(RESPONSE_FIELDS[6], keyTime)
                writer.writeString(RESPONSE_FIELDS[7], __typename)
            }
        }
        
        companion object {
            /**
             * Positions are region 0, bucket 1, tmpSecretId 2, tmpSecretKey 3, securityToken 4,
             * expiredTime 5, keyTime 6 and __typename 7. expiredTime and keyTime are read as
             * strings, not numbers.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "region",
                    "region",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "bucket",
                    "bucket",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "tmpSecretId",
                    "tmpSecretId",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "tmpSecretKey",
                    "tmpSecretKey",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "securityToken",
                    "securityToken",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "expiredTime",
                    "expiredTime",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "keyTime",
                    "keyTime",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )
            
            /**
             * Wraps invoke so callers needing a ResponseFieldMapper<Body> can reuse the same
             * reading logic.
             */
            fun Mapper(): ResponseFieldMapper<Body> {
                return ResponseFieldMapper { responseReader ->
                    invoke(responseReader)
                }
            }
            
            operator fun invoke(responseReader: ResponseReader): Body {
                // All eight strings are read in index order, and each is required. The first null
                // encountered stops construction with a NullPointerException.
                val region = responseReader.readString(RESPONSE_FIELDS[0])!!
                val bucket = responseReader.readString(RESPONSE_FIELDS[1])!!
                val tmpSecretId = responseReader.readString(RESPONSE_FIELDS[2])!!
                val tmpSecretKey = responseReader.readString(RESPONSE_FIELDS[3])!!
                val securityToken = responseReader.readString(RESPONSE_FIELDS[4])!!
                val expiredTime = responseReader.readString(RESPONSE_FIELDS[5])!!
                val keyTime = responseReader.readString(RESPONSE_FIELDS[6])!!
                val __typename = responseReader.readString(RESPONSE_FIELDS[7])!!
                return Body(
                    region,
                    bucket,
                    tmpSecretId,
                    tmpSecretKey,
                    securityToken,
                    expiredTime,
                    keyTime,
                    __typename
                )
            }
        }
    }
    
    companion object {
        /**
         * A fixed identifier returned by operationId() for composing requests. It must change
         * whenever QUERY_DOCUMENT changes, or the two would disagree.
         */
        const val OPERATION_ID = "0337049aa526a1819c4a793c9c4a4716c022639c8f4a1810d9736ea4a6791c5f"
        
        /**
         * Minified once when the companion is initialised. Its selection set must stay in step
         * with the RESPONSE_FIELDS arrays: a field added here but not there is never read, and one
         * added there but not here fails the non-null read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """query UploadTokenV2Query {
  uploadTokenV2 {
    __typename
    code
    message
    httpStatus
    body {
      region
      bucket
      tmpSecretId
      tmpSecretKey
      securityToken
      expiredTime
      keyTime
      __typename
    }
  }
}"""
        )
        
        /**
         * Returns the same name that the query document declares after the query keyword.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = "UploadTokenV2Query"
        }
    }
    
}
