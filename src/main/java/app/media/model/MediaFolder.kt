/*
 * Groups a list of media files under one folder name and cover path.
 */
package app.media.model

class MediaFolder (
    folderId:Int=0,
    val folderName:String = "",
    val folderCover:String="",
    folderVideo:Boolean= false,
    var mediaFileList:ArrayList<MediaFile> = arrayListOf()
){

}
