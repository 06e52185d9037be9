/*
 * Holds one media item's path, type code, folder name, duration and file size.
 */
package app.media.model

class MediaFile(
    var path:String ="",mime:String="",
    var mediaType:Int = 0,
    var folderName:String="",
    var duration:Long= 0,
    var fileSize:Long = 0,
){
    fun setMime(mime:String){

    }
}
