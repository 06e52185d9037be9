package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import k2.ResponseFieldMapper
import k2.ResponseWriter
import k2.ResponseReader

/**
 * Every reader, writer and mapper here is a stateless object, so one instance can be shared across
 * all responses.
 */
class TaskflowFragment {
    
    /**
     * Single-object readers forward to the companion invoke, so a field read on its own and one
     * read inside a list are parsed the same way.
     */
    object AdminReader : Function1<ResponseReader, Admin> {
        
        override fun invoke(reader: ResponseReader): Admin = Admin.invoke(reader)
        
  }
    
    object AdminListReader : Function1<ResponseReader.ListItemReader, Admin> {
        
        /**
         * The inner lambda parameter shadows the outer reader. The call must use the nested object
         * reader, since the item reader cannot build an Admin directly.
         */
        override fun invoke(reader: ResponseReader.ListItemReader): Admin = reader.readObject<Admin> { reader ->
            
        AdminReader(reader)
        }
        
  }
    
    object PermissionReader : Function1<ResponseReader.ListItemReader, TaskflowNodeFieldPermission> {
        
        /**
         * Each item is read as a string and turned into an enum value through safeValueOf. Writing
         * goes back through rawValue, so a round trip only holds while rawValue is the same string
         * that safeValueOf accepts.
         */
        override fun invoke(reader: ResponseReader.ListItemReader): TaskflowNodeFieldPermission = TaskflowNodeFieldPermission.safeValueOf(reader.readString())
        
  }
    
    object ContributorReader : Function1<ResponseReader, Contributor> {
        
        override fun invoke(reader: ResponseReader): Contributor = Contributor.invoke(reader)
        
  }
    
    object ContributorListReader : Function1<ResponseReader.ListItemReader, Contributor> {
        
        override fun invoke(reader: ResponseReader.ListItemReader): Contributor = reader.readObject<Contributor> { reader ->
            
        ContributorReader(reader)
        }
        
  }
    
    object PermissionListWriter : Function2<List<TaskflowNodeFieldPermission>?, ResponseWriter.ListItemWriter, Unit> {
        
        override fun invoke(value: List<TaskflowNodeFieldPermission>?, listItemWriter: ResponseWriter.ListItemWriter) {
            // A null list and an empty list both write no items, so a reader cannot tell them
            // apart from the list written here.
            if (value != null)  {
                for (element in value) {
                    // Items are written in list order with no de-duplication, so repeated
                    // permissions are written as many times as they occur.
                    listItemWriter.writeString(element.rawValue)
                }
            }
        }
        
  }
    
    object AdminListWriter : Function2<List<Admin>?, ResponseWriter.ListItemWriter, Unit> {
        
        override fun invoke(value: List<Admin>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    // Each element supplies its own marshaller, so the shape written for an item
                    // is set by its type and not by this writer.
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }
    
    object AllDataViewerReader : Function1<ResponseReader, AllDataViewer> {
        
        override fun invoke(reader: ResponseReader): AllDataViewer = AllDataViewer.invoke(reader)
        
  }
    
    object AllDataViewerListReader : Function1<ResponseReader.ListItemReader, AllDataViewer> {
        
        override fun invoke(reader: ResponseReader.ListItemReader): AllDataViewer = reader.readObject<AllDataViewer> { reader ->
            
        AllDataViewerReader(reader)
        }
        
  }
    
    object StartNodeReader : Function1<ResponseReader, StartNode> {
        
        override fun invoke(reader: ResponseReader): StartNode = StartNode.invoke(reader)
        
  }
    
    object Node1Reader : Function1<ResponseReader, Node1> {
        
        override fun invoke(reader: ResponseReader): Node1 = Node1.invoke(reader)
        
  }
    
    object Node1ListReader : Function1<ResponseReader.ListItemReader, Node1> {
        
        override fun invoke(reader: ResponseReader.ListItemReader): Node1 = reader.readObject<Node1> { reader ->
            
        Node1Reader(reader)
        }
        
  }
    
    object EndNodeReader : Function1<ResponseReader, EndNode> {
        
        override fun invoke(reader: ResponseReader): EndNode = EndNode.invoke(reader)
        
  }
    
    /**
     * This is a ResponseFieldMapper rather than a Function1 because callers use it through map().
     * Parsing is still delegated to the same invoke.
     */
    object ViewMapper : ResponseFieldMapper<View> {
        
        override fun map(reader: ResponseReader): View = View.invoke(reader)
        
  }
    
    object AllDataViewerListWriter : Function2<List<AllDataViewer>?, ResponseWriter.ListItemWriter, Unit> {
        
        override fun invoke(value: List<AllDataViewer>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }
    
    object ContributorListWriter : Function2<List<Contributor>?, ResponseWriter.ListItemWriter, Unit> {
        
        override fun invoke(value: List<Contributor>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }
    
    object Node1ListWriter : Function2<List<Node1>?, ResponseWriter.ListItemWriter, Unit> {
        
        override fun invoke(value: List<Node1>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }
    
    object SystemFieldListWriter : Function2<List<SystemField>?, ResponseWriter.ListItemWriter, Unit> {
        
        override fun invoke(value: List<SystemField>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }
    
    object TaskflowPermissionConfigurationMapper : ResponseFieldMapper<TaskflowPermissionConfiguration> {
        
        override fun map(reader: ResponseReader): TaskflowPermissionConfiguration = TaskflowPermissionConfiguration.invoke(reader)
        
  }
    
    object ViewListWriter : Function2<List<View>?, ResponseWriter.ListItemWriter, Unit> {
        
        override fun invoke(value: List<View>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }
    
    object TaskflowNodeConfigurationMapper : ResponseFieldMapper<TaskflowNodeConfiguration> {
        
        override fun map(reader: ResponseReader): TaskflowNodeConfiguration = TaskflowNodeConfiguration.invoke(reader)
        
  }
    
    object SecondaryFieldListWriter : Function2<List<SecondaryField>?, ResponseWriter.ListItemWriter, Unit> {
        
        override fun invoke(value: List<SecondaryField>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null)  {
                for (element in value) {
                    listItemWriter.writeObject(element.marshaller())
                }
            }
        }
        
  }
    
    object SystemFieldMapper : ResponseFieldMapper<SystemField> {
        
        override fun map(reader: ResponseReader): SystemField = SystemField.invoke(reader)
        
  }
}
