/*
 * Renders a share card with a car photo, name, description and mini-program QR code, and lets the
 * user send a snapshot of it to a WeChat chat, to WeChat Moments, or to the system gallery. Each
 * of the three buttons first asks for storage read and write permissions, and acts only when they
 * are granted. save draws the llShareBody layout into a bitmap, writes it as a JPEG temp file and,
 * for the gallery button, inserts it into MediaStore. The share paths pass that file to
 * CompressThread on a new thread, which returns bytes through CompressCallback, and the callback
 * builds the WeChat image request.
 */
package com.beldetor.business.util.share.ccbj

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.beldetor.business.R
import com.beldetor.business.activity.common.CWCommonBaseActivity
import com.beldetor.business.activity.common.PictureActivity
import com.beldetor.business.util.help.CWActivityHeaderHelper
import com.beldetor.library.util.DisplayUtil
import com.beldetor.library.util.Utils
import com.beldetor.library.util.permission.PermissionCallback
import com.beldetor.library.util.permission.PermissionUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CCBJSharePhotoActivity:CWCommonBaseActivity(), View.OnClickListener {
    /**
     * Filled from intent extras in initData; each stays null when its extra is absent, and the
     * views are given null then.
     */
    private var carName:String? = null
    private var carInfo:String? = null
    private var carImg:String? = null
    private var miniProgramImg:String? = null

    /**
     * Created in bindView, and recreated in onClick if it is null there.
     */
    private var permissionUtils: PermissionUtils? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar.statusBarDarkFont(true).statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.pure_black).fitsSystemWindows(true).init();
    }

    override fun getContentView(): Int {
        return R.layout.activity_ccbj_share_photo
    }

    override fun initData() {
        if(intent.hasExtra("carImg")) {
            carImg = intent.getStringExtra("carImg")
            // Swaps the 500x400 resize parameter in the image URL for 1920x1440 so the card is
            // drawn from a larger rendition; a URL without that exact substring passes through
            // unchanged.
            carImg = Utils.toString(carImg).replace("x-oss-process=image/resize,w_500,h_400/quality,q_90", "x-oss-process=image/resize,w_1920,h_1440/quality,q_90")
        }
        if(intent.hasExtra("carName")) {
            carName = intent.getStringExtra("carName")
        }
        if(intent.hasExtra("carInfo")) {
            carInfo = intent.getStringExtra("carInfo")
        }
        if(intent.hasExtra("miniProgramImg")) {
            miniProgramImg = intent.getStringExtra("miniProgramImg")
        }
    }

    override fun bindView() {
        permissionUtils = PermissionUtils(context)

        setTitle()
        // Card width is the screen width less a 40sp margin on screen; for example 1080px minus
        // 120px (density 3) gives 960.
        val displayWidth = DisplayUtil.getScreenWidth(this) - DisplayUtil.sp2px(this, 40)
        // Divides before multiplying, so the 4:3 height is truncated: 960 gives 720, while 1002
        // gives 250 * 3 = 750.
        val displayHeight = displayWidth / 4 * 3
        //车辆图片自适应
        val carPicParams = findViewById<SimpleDraweeView>(R.id.sdvCarPic).layoutParams
        carPicParams.width = displayWidth
        carPicParams.height = displayHeight
        findViewById<SimpleDraweeView>(R.id.sdvCarPic).setLayoutParams(carPicParams)
        findViewById<SimpleDraweeView>(R.id.sdvCarPic).setImageURI(carImg)

        //设置文本自适应
        findViewById<TextView>(R.id.tvCarName).setText(carName)
        findViewById<TextView>(R.id.tvCarInfo).setText(carInfo)

        //设置小程序二维码
        findViewById<SimpleDraweeView>(R.id.sdvMiniProgram).setImageURI(miniProgramImg)
        findViewById<TextView>(R.id.tvMiniProgramName).setText("快卖车小程序")
        findViewById<TextView>(R.id.tvMiniProgramIntro).setText("长按识别二维码，查看更多车辆信息，完成车辆报价")

        //设置底部操作按钮
        findViewById<LinearLayout>(R.id.llWXFriends).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llWXFriendCircle).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSavePhoto).setOnClickListener(this)
    }

    /**
     * Recolours the shared header to a black bar with a white title and transparent back button,
     * and hides the bottom divider.
     */
    private fun setTitle() {
        CWActivityHeaderHelper(context).initHeader("分享传车", true)
        var layoutTitle = findViewById<View>(R.id.layoutTitle);
        var ivTitleBack = layoutTitle.findViewById<ImageView>(R.id.ivTitleBack)
        var tvTitle = layoutTitle.findViewById<TextView>(R.id.tvTitle)
        var tvTitleRight = layoutTitle.findViewById<TextView>(R.id.tvTitleRight)
        var ivLeft = layoutTitle.findViewById<ImageView>(R.id.ivLeft)
        var ivAdd = layoutTitle.findViewById<ImageView>(R.id.ivAdd)
        var tvTitleBottomLine = layoutTitle.findViewById<TextView>(R.id.tvTitleBottomLine)

        layoutTitle.setBackgroundColor(resources.getColor(R.color.pure_black))
        ivTitleBack.setBackgroundColor(resources.getColor(R.color.transparent))
        ivTitleBack.setImageResource(R.mipmap.icon_back)
        tvTitle.setTextColor(resources.getColor(R.color.pure_white))
        tvTitleBottomLine.setVisibility(View.GONE)
    }

    /**
     * All three buttons request the same two storage permissions; denied and cancel do nothing, so
     * no feedback is shown on refusal.
     */
    override fun onClick(v: View?) {
        var id = v?.getId()
        if (id == R.id.llWXFriends) {
            if(permissionUtils == null) {
                permissionUtils = PermissionUtils(context)
            }
            permissionUtils?.requestPermission(object : PermissionCallback {
                override fun agreed() {
                    shareWX()
                }

                override fun denied() {

                }

                override fun cancel() {

                }
            },  android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else if (id == R.id.llWXFriendCircle) {
            if(permissionUtils == null) {
                permissionUtils = PermissionUtils(context)
            }
            permissionUtils?.requestPermission(object : PermissionCallback {
                override fun agreed() {
                    shareWXCircle()
                }

                override fun denied() {

                }

                override fun cancel() {

                }
            },  android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else if (id == R.id.llSavePhoto) {
            if(permissionUtils == null) {
                permissionUtils = PermissionUtils(context)
            }
            permissionUtils?.requestPermission(object : PermissionCallback {
                override fun agreed() {
                    save(true)
                }

                override fun denied() {

                }

                override fun cancel() {

                }
            },  android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * With isSaveToSys true this shows its own loading dialog and toasts the gallery result; the
     * share paths pass false because they manage the dialog themselves and only need the temp
     * path. Returns null if anything before the path is set fails.
     */
    private fun save(isSaveToSys:Boolean):String? {
        if (isSaveToSys){
            showLoading()
        }

        var fos: FileOutputStream? = null
        var file: File? = null
        var imgPath: String? = null
        try {
            //1、获取当前整个分享card的图片
            val bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.llShareBody).width, findViewById<LinearLayout>(R.id.llShareBody).height,Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            findViewById<LinearLayout>(R.id.llShareBody).draw(canvas)
            //2、保存图片到临时缓存目录
                file = PictureActivity.createTmpFile()
                fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                // The finally block closes the stream again, which covers an exception thrown
                // before this line.
                fos.close()
                bitmap.recycle()
                // Set only after the JPEG is fully written, so a failure above leaves the result
                // null.
                imgPath = file.absolutePath
            //3、同步保存到系统相册目录
            if (isSaveToSys && file.exists() && file.length() > 0) {
                try {
                    // The temp file's name becomes the gallery title and "file" the description.
                    if (insertImage(this.getContentResolver(), file.path, file.name, "file") != null) {
                        Utils.toast(context, "保存成功！")
                    } else {
                        Utils.toast(context, "保存失败！")
                    }
                } catch (e1: Exception) {
                    try {
                        e1.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos?.close()
        }
        // Runs after success or failure alike, since every exception above is caught.
        if (isSaveToSys) {
            dismissLoading()
        }
        return imgPath
    }

    /**
     * Shows the dialog, writes the card without a gallery copy, and stops early if no file exists.
     * The compression callback may run off the main thread, which is why the failure toast is
     * posted with runOnUiThread.
     */
    private fun shareWX() {
        showLoading()
        var imgPath = save(false)
        if(imgPath == null || !File(imgPath).exists()) {
            dismissLoading()
            return
        }
        compress(10000, imgPath, object : CompressCallback {
            override fun onResult(result: ByteArray?) {
                dismissLoading()
                try{
                    val api: IWXAPI? = WXAPIFactory.createWXAPI(context, context.resources.getString(R.string.weixin_app_id), false)
                    // When compression produced no bytes, the uncompressed temp file is decoded
                    // instead.
                    val bitmap = if (result != null) BitmapFactory.decodeByteArray(result, 0, result.size) else BitmapFactory.decodeFile(imgPath)
                    val imgObj = WXImageObject(bitmap)

                    val msg: WXMediaMessage = WXMediaMessage()
                    msg.mediaObject = imgObj
                    val req = SendMessageToWX.Req()
                    // The transaction is "img" followed by the current milliseconds, so repeated
                    // shares get distinct ids.
                    req.transaction = buildTransaction("img")
                    req.message = msg
                    // WXSceneSession sends the image to a chat; shareWXCircle differs only by
                    // using WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    api!!.sendReq(req)
                }catch (e:Exception) {
                    e.printStackTrace()
                    runOnUiThread { Utils.toast(context, "分享失败！") }
                }
            }
        })
    }
    /**
     * Same flow as shareWX, but the request targets WeChat Moments.
     */
    private fun shareWXCircle() {
        showLoading()
        var imgPath = save(false)
        if(imgPath == null || !File(imgPath).exists()) {
            dismissLoading()
            return
        }
        compress(10000, imgPath, object : CompressCallback {
            override fun onResult(result: ByteArray?) {
                dismissLoading()
                try{
                    val api: IWXAPI? = WXAPIFactory.createWXAPI(context, context.resources.getString(R.string.weixin_app_id), false)
                    val bitmap = if (result != null) BitmapFactory.decodeByteArray(result, 0, result.size) else BitmapFactory.decodeFile(imgPath)
                    val imgObj = WXImageObject(bitmap)

                    val msg: WXMediaMessage = WXMediaMessage()
                    msg.mediaObject = imgObj
                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("img")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                    api!!.sendReq(req)
                }catch (e:Exception) {
                    e.printStackTrace()
                    runOnUiThread { Utils.toast(context, "分享失败！") }
                }
            }
        })
    }

    /**
     * Decodes the file and delegates to the bitmap overload; a decode or insert failure ends in
     * null, including when a null bitmap makes recycle throw.
     */
    private fun insertImage(cr: ContentResolver, imagePath: String, name: String?, description: String?): String? {
        try {
            var bmp = BitmapFactory.decodeFile(imagePath)
            var url = insertImage(cr, bmp, name, description)
            bmp.recycle()
            return url
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Inserts a MediaStore row with title, description and JPEG type, then streams the bitmap into
     * it. Returns the content URI as a string, or null with the row removed on a null bitmap or
     * any failure.
     */
    private fun insertImage(cr: ContentResolver, source: Bitmap?, title: String?, description: String?): String? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE,title)
        values.put(MediaStore.Images.Media.DESCRIPTION,description)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

        var url: Uri? = null
        try {
            // insert can return null; the url!! below then throws into the outer catch, where
            // there is no row to delete.
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (source != null) {
                var imageOut = cr.openOutputStream(url!!)
                try {
                    // A compress failure is logged and passed on. The stream is still closed and
                    // the row is deleted below.
                    if (!source.compress(Bitmap.CompressFormat.JPEG, 100, imageOut)) {
                        throw java.io.IOException("JPEG write failed")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    throw e
                } finally {
                    // Closes the stream before the rethrown failure reaches the outer catch that
                    // deletes the row.
                    imageOut!!.close()
                }
                // Reached only when the JPEG write succeeded.
                return url.toString()
            } else {
                // A null bitmap leaves an empty row, so it is removed.
                cr.delete(url!!, null, null)
                return null
            }
        } catch (e: java.lang.Exception) {
            if (url != null) {
                cr.delete(url, null, null)
            }
            return null
        }
    }

    /**
     * Each call starts a new thread; nothing limits how many run at once.
     */
    private fun compress(imgMaxSize: Int, imgPath: String, compressCallback:CompressCallback) {
        val compressThread = CompressThread(imgMaxSize, imgPath, compressCallback)
        Thread(compressThread).start()
    }

    interface CompressCallback {
        fun onResult(result: ByteArray?)
    }
    /**
     * maxSize is in kilobytes and compared with file.length() / 1000. A 12,500,000-byte file gives
     * 12500 > 10000 and goes to Luban; an 8,000,000-byte file gives 8000 and is read as is. A
     * missing or empty file reports null.
     */
    inner class CompressThread(private val maxSize: Int, private val imgPath: String, val compressCallback: CompressCallback) :Runnable {
        override fun run() {
            try {
                val file = File(imgPath)
                if (!file.exists() || file.length() <= 0) {
                    compressCallback.onResult(null)//空图片
                } else if (file.length() / 1000 > maxSize) {
                    Luban.with(context)
                        .load(file)
                        .ignoreBy(maxSize)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {

                            }

                            override fun onSuccess(file: File) {
                                compressCallback.onResult(fileToByteArray(file))
                            }

                            // A compression error falls back to null, and the caller then decodes
                            // the original file.
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                compressCallback.onResult(null)
                            }
                        }).launch()
                } else {
                    compressCallback.onResult(fileToByteArray(file))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                compressCallback.onResult(null)
            }
        }
    }

    /**
     * Reads the whole file into memory in 1 KB chunks; any read error, or a null source making
     * FileInputStream throw, returns null.
     */
    fun fileToByteArray(source: File?): ByteArray? {
        var inStream: FileInputStream? = null
        var byteStream: ByteArrayOutputStream? = null
        try {
            inStream = FileInputStream(source)
            byteStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len: Int
            // read returns -1 at end of file, which ends the loop.
            while ((inStream.read(buffer).also { len = it }) > 0) {
                byteStream.write(buffer, 0, len)
            }
            return byteStream.toByteArray()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            try {
                inStream?.close()
                byteStream?.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
    /**
     * A null type yields just the milliseconds.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Shows the dialog only while the activity is neither finishing nor destroyed and the dialog
     * exists and is hidden; any exception is logged and ignored.
     */
    private fun showLoading() {
        try {
            if (context != null && !context.isFinishing() && !context.isDestroyed() && progressDialog != null) {
                if(!progressDialog.isShowing){
                    progressDialog.show()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors showLoading, dismissing only a visible dialog on a live activity.
     */
    private fun dismissLoading()
    {
        try {
            if (context != null && !context.isFinishing() && !context.isDestroyed() && progressDialog != null) {
                if(progressDialog.isShowing){
                    progressDialog.dismiss()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
