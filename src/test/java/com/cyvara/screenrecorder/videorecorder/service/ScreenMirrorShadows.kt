package com.cyvara.screenrecorder.videorecorder.service

import android.hardware.display.DisplayManagerGlobal
import android.hardware.display.IVirtualDisplayCallback
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.view.Display
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.nio.ByteBuffer

/*
 * Stand-in for the device's display compositor, which Robolectric lacks: each surface a virtual display gets
 * receives a frame, and an ImageReader's frame has one RGBA plane the size of the reader.
 */

/** A virtual display posts a frame to each surface it is given, at creation or by setSurface. */
@Implements(VirtualDisplay::class)
class ShadowMirroringVirtualDisplay {
    @RealObject
    private lateinit var display: VirtualDisplay

    @Implementation
    protected fun __constructor__(global: DisplayManagerGlobal, shown: Display?, token: IVirtualDisplayCallback, surface: Surface?) {
        reflector(Real::class.java, display).__constructor__(global, shown, token, surface)
        post(surface)
    }

    @Implementation
    protected fun setSurface(surface: Surface?) {
        reflector(Real::class.java, display).setSurface(surface)
        post(surface)
    }

    private fun post(surface: Surface?) = surface?.run { unlockCanvasAndPost(lockCanvas(null)) }

    @ForType(VirtualDisplay::class)
    interface Real {
        @Direct
        fun __constructor__(global: DisplayManagerGlobal, shown: Display?, token: IVirtualDisplayCallback, surface: Surface?)

        @Direct
        fun setSurface(surface: Surface?)
    }
}

/** An ImageReader image's plane: width * height RGBA pixels, zeroed. */
@Implements(className = "android.media.ImageReader\$SurfaceImage")
class ShadowPlanedImage : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject
    private lateinit var image: Image

    @Implementation
    protected fun nativeCreatePlanes(numPlanes: Int, format: Int, usage: Long): Array<Image.Plane> {
        val planeClass = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
        val planes = java.lang.reflect.Array.newInstance(planeClass, 1) as Array<Image.Plane>
        planes[0] = ReflectionHelpers.callConstructor(planeClass, from(image.javaClass, image), from(Int::class.java, width * 4),
            from(Int::class.java, 4), from(ByteBuffer::class.java, ByteBuffer.allocateDirect(width * height * 4))) as Image.Plane
        return planes
    }
}
