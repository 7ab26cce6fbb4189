/*
 * Chooses a device-specific camera object by comparing the model string from Build.MODEL against a
 * fixed chain of exact names and substrings, and falls back to the generic CameraOption when
 * nothing matches. There are two overloads with near-identical chains. One passes a caller's
 * SurfaceTexture to the classes whose constructors take it, and the other passes only the Context.
 * Tests run top to bottom and the first match returns, so the order of the chain decides the class
 * whenever several tests could match one model.
 */
package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;

public class CameraOptionFactory {
    /**
     * Each call builds a new object; nothing is cached. Entries up to the XT1925-10 test receive
     * the texture along with the context. Entries from MI 8 onward are built from the context
     * alone, so for those models the texture is not passed on. Only the final fallback receives
     * the texture again.
     */
    public static CameraOptionBase generateCameraOption(SurfaceTexture mSurfaceTexture, android.content.Context mContext)
    {
        // Read once per call, and matched case-sensitively, because equals and contains are used
        // without any case folding.
        String model = Build.MODEL;
        // An exact test fires only for the complete string, so "MI 6X" does not land here and
        // reaches its own test further down.
        if(model.equals("MI 6")) {
            return new CameraOptionMi6(mSurfaceTexture,mContext);
        }

        else if(model.equals("Le X620")){
            return new CameraOptionLeX620(mSurfaceTexture,mContext);
        }

        else if(model.equals("takee 1")){
            return new CameraOptionTakee1(mSurfaceTexture,mContext);
        }

        else if(model.contains("VTR-")){
            return new CameraOptionHuaWeiP10(mSurfaceTexture,mContext);
        }

        else if(model.equals("VKY-AL00")){
            return new CameraOptionHuaWeiP10p(mSurfaceTexture,mContext);
        }
        else if(model.equals("MHA-AL00")){
            return new CameraOptionHuaWeiMate9(mSurfaceTexture,mContext);
        }

        else if(model.equals("OPPO R9s")){
            return new CameraOptionR9s(mSurfaceTexture,mContext);
        }
        else if(model.equals("HTC D10w")){
            return new CameraOptionHtcDesire10Pro(mSurfaceTexture,mContext);
        }
        else if(model.equals("GM2017M27A")){
            return new CameraOptionGOMEU2(mSurfaceTexture,mContext);
        }
        else if(model.equals("GOME 2017M27A")){
            return new CameraOptionGOMEU7(mSurfaceTexture,mContext);
        }
        else if(model.equals("ALP-AL00")){
            return new CameraOptionHuaWeiMate10(mSurfaceTexture,mContext);
        }
        else if(model.contains("EVA-")){
            return new CameraOptionHuaWeiP9(mSurfaceTexture,mContext);
        }
        else if(model.equals("XT1925-10")){
            return new CameraOptionXT(mSurfaceTexture,mContext);
        }
        else if(model.equals("MI 8")){
            return new CameraOptionMi8(mContext);
        }
        else if(model.equals("Redmi Note 5")){
            return new CameraOptionRedMiNote5(mContext);
        }
        else if(model.equals("Redmi Note 7") || model.equals("Redmi Note 7 Pro")){
            return new CameraOptionRedMiNote7(mContext);
        }
        else if(model.equals("ANE-AL00")){
            return new CameraOptionHuaWeiNovar3e(mContext);
        }

        else if(model.equals("BND-AL10")){
            return new CameraOptionHuaWei7X(mContext);
        }
        else if(model.equals("XT1943-1")){
            return new CalibCameraOptionLianXiangXT1943(mContext);
        }

        else if(model.contains("ARE-")){
            return new CameraOptionHuaWeiAreAloo(mContext);
        }

        else if(model.contains("JSN-")){
            return new CameraOptionHuaWei8X(mContext);
        }
        else if(model.contains("LLD-")){
            return new CameraOptionHuaWei9i(mContext);
        }

        else if(model.equals("M18A-A500F")){
            return new CameraOptionGuomi18A(mContext);
        }

        else if(model.equals("vivo Z1")) {
            return new CameraOptionViVoZ1(mContext);
        }

        else if(model.equals("MIX 2S")) {
                return new CameraOptionXiaoMiMIX2S(mContext);
        }

        else if(model.equals("MIX 2")) {
            return new CameraOptionXiaoMiMIX2(mContext);
        }

        else if(model.equals("MI 6X")){
            return new CameraOptionXiaoMiMI6X(mContext);
        }
        else if(model.equals("PADM00")){
            return new CameraOptionOppoA3(mContext);
        }
        else if(model.contains("INE-")){
            return new CameraOptionHuaWeiNova3(mContext);
        }
        else if(model.contains("PAR-")){
            return new CameraOptionHuaWeiNova3(mContext);
        }
        else if(model.equals("NX616J")) {
            return new CameraOptionNubiaX(mContext);
        }
        else if(model.equals("EZpad M4")){
            return new CameraOptionZhongBaiPad(mContext);
        }

        else if(model.contains("EML-")){
            return new CameraOptionHuaWeiP20(mContext);
        }
        else if(model.contains("HMA-")){
            return new CameraOptionHuaWeiMate20(mContext);
        }

        else if(model.equals("P8")){
            return new CameraOptionP8Pad(mContext);
        }

        else if(model.equals("INE-LX2")){
            return new CameraOptionHuaWeiNova3iG(mContext);
        }

        else if(model.equals("HUAWEI NXT-AL10")){
            return new CameraOptionHuaWeiMate8(mContext);
        }

        else if(model.contains("V1813B")){
            return new CameraOptionViVoZ3(mContext);
        }

        else if(model.equals("PBBM00")){
            return new CameraOptionOppoA7(mContext);
        }
        else if(model.contains("COL-")){
            return new CameraOptionHuaWeiRongYao10(mContext);
        }
        else if(model.contains("BKL-")){
            return new CameraOptionHuaWeiRongYaoV10(mContext);
        }
        else if(model.contains("PCT-")){
            return new CameraOptionHuaWeiRongYaoV20(mContext);
        }
        else if(model.contains("Xsou-X3")){
            return new CameraOptionXsouX3(mContext);
        }
        else if(model.equals("Redmi Note 4")){
            return new CameraOptionXiaoRedmiNote4(mContext);
        }
        else if(model.equals("Redmi Note 3")){
            return new CameraOptionXiaoRedmiNote3(mContext);
        }
        else if(model.equals("GOME 2017M27A")){
            return new CameraOptionGUOMEIU7(mContext);
        }
        else if(model.contains("BND-")){
            return new CameraOptionHuaWei7X(mContext);
        }
        else if(model.contains("Hi9Pro")){
            return new CameraOptionHi9Pro(mContext);
        }
        else if(model.contains("Hi9Air")){
            return new CameraOptionHi9Air(mContext);
        }
        else if(model.contains("MAR-")){
            return new CameraOptionHuaWeiNova4e(mContext);
        }
        else if(model.contains("VCE-")){
            return new CameraOptionHuaWeiNova4(mContext);
        }
        else if(model.contains("ETST-VR1.0.5")){
            return new CameraOptionTianZeTestOne(mContext);
        }
        else if(model.contains("YAL-")){
            return new CameraOptionHuaWeiRongYao20(mContext);
        }

        else if(model.contains("SM-G8870")){
        return new CameraOptionSanXingA8s(mContext);
        }

        else
        {
            // Reached only when no test above matched; the generic class receives both the texture
            // and the context.
            return new CameraOption(mSurfaceTexture,mContext);
        }

    }

    /**
     * Every branch here, including the fallback, builds its object from the Context alone, so each
     * class named must offer a Context-only constructor. This chain differs slightly from the
     * texture overload. HUAWEI NXT-AL10 is tested earlier, there is no exact BND-AL10 entry, and
     * the 8X test looks for "JSN" without a trailing dash.
     */
    public static CameraOptionBase generateCameraOption(android.content.Context mContext)
    {
        String model = Build.MODEL;
        if(model.equals("MI 6")) {
            return new CameraOptionMi6(mContext);
        }
        else if(model.equals("Le X620")){
            return new CameraOptionLeX620(mContext);
        }
        else if(model.equals("takee 1")){
            return new CameraOptionTakee1(mContext);
        }
        else if(model.contains("VTR-")){
            return new CameraOptionHuaWeiP10(mContext);
        }
        else if(model.equals("VKY-AL00")){
            return new CameraOptionHuaWeiP10p(mContext);
        }
        else if(model.equals("MHA-AL00")){
            return new CameraOptionHuaWeiMate9(mContext);
        }
        else if(model.equals("OPPO R9s")){
            return new CameraOptionR9s(mContext);
        }
        else if(model.equals("HTC D10w")){
            return new CameraOptionHtcDesire10Pro(mContext);
        }
        else if(model.equals("GM2017M27A")){
            return new CameraOptionGOMEU2(mContext);
        }
        else if(model.equals("GOME 2017M27A")){
            return new CameraOptionGOMEU7(mContext);
        }
        else if(model.equals("ALP-AL00")){
            return new CameraOptionHuaWeiMate10(mContext);
        }
        else if(model.contains("EVA-")){
            return new CameraOptionHuaWeiP9(mContext);
        }
        else if(model.equals("HUAWEI NXT-AL10")){
            return new CameraOptionHuaWeiMate8(mContext);
        }
        else if(model.equals("XT1925-10")){
            return new CameraOptionXT(mContext);
        }

        else if(model.equals("MI 8")){
            return new CameraOptionMi8(mContext);
        }
        else if(model.equals("Redmi Note 5")){
            return new CameraOptionRedMiNote5(mContext);
        }
        else if(model.equals("Redmi Note 7") || model.equals("Redmi Note 7 Pro")){
            return new CameraOptionRedMiNote7(mContext);
        }
        else if(model.equals("ANE-AL00")){
            return new CameraOptionHuaWeiNovar3e(mContext);
        }
        else if(model.equals("XT1943-1")){
            return new CalibCameraOptionLianXiangXT1943(mContext);
        }

        else if(model.contains("ARE-")){
            return new CameraOptionHuaWeiAreAloo(mContext);
        }

        else if(model.contains("JSN")){
            return new CameraOptionHuaWei8X(mContext);
        }
        else if(model.contains("LLD-")){
            return new CameraOptionHuaWei9i(mContext);
        }
        else if(model.equals("M18A-A500F")){
            return new CameraOptionGuomi18A(mContext);
        }

        else if(model.equals("vivo Z1")) {
            return new CameraOptionViVoZ1(mContext);
        }

        else if(model.equals("MIX 2S")) {
            return new CameraOptionXiaoMiMIX2S(mContext);
        }

        else if(model.equals("MIX 2")) {
            return new CameraOptionXiaoMiMIX2(mContext);
        }
        else if(model.equals("MI 6X")){
            return new CameraOptionXiaoMiMI6X(mContext);
        }
        else if(model.equals("PADM00")){
            return new CameraOptionOppoA3(mContext);
        }
        else if(model.contains("INE-")){
            return new CameraOptionHuaWeiNova3(mContext);
        }
        else if(model.contains("PAR-")){
            return new CameraOptionHuaWeiNova3(mContext);
        }
        else if(model.equals("NX616J")) {
            return new CameraOptionNubiaX(mContext);
        }
        else if(model.equals("EZpad M4")){
            return new CameraOptionZhongBaiPad(mContext);
        }
        else if(model.contains("EML-")){
            return new CameraOptionHuaWeiP20(mContext);
        }
        else if(model.contains("HMA-")){
            return new CameraOptionHuaWeiMate20(mContext);
        }
        else if(model.equals("P8")){
            return new CameraOptionP8Pad(mContext);
        }

        else if(model.equals("INE-LX2")){
            return new CameraOptionHuaWeiNova3iG(mContext);
        }

        else if(model.contains("V1813B")){
            return new CameraOptionViVoZ3(mContext);
        }

        else if(model.equals("PBBM00")){
            return new CameraOptionOppoA7(mContext);
        }
        else if(model.contains("COL-")){
            return new CameraOptionHuaWeiRongYao10(mContext);
        }
        else if(model.contains("BKL-")){
            return new CameraOptionHuaWeiRongYaoV10(mContext);
        }
        else if(model.contains("PCT-")){
            return new CameraOptionHuaWeiRongYaoV20(mContext);
        }
        else if(model.contains("Xsou-X3")){
            return new CameraOptionXsouX3(mContext);
        }
        else if(model.equals("Redmi Note 4")){
            return new CameraOptionXiaoRedmiNote4(mContext);
        }
        else if(model.equals("Redmi Note 3")){
            return new CameraOptionXiaoRedmiNote3(mContext);
        }
        else if(model.equals("GOME 2017M27A")){
            return new CameraOptionGUOMEIU7(mContext);
        }
        else if(model.contains("BND-")){
            return new CameraOptionHuaWei7X(mContext);
        }
        else if(model.contains("Hi9Pro")){
            return new CameraOptionHi9Pro(mContext);
        }
        else if(model.contains("Hi9Air")){
            return new CameraOptionHi9Air(mContext);
        }
        else if(model.contains("MAR-")){
            return new CameraOptionHuaWeiNova4e(mContext);
        }
        else if(model.contains("VCE-")){
            return new CameraOptionHuaWeiNova4(mContext);
        }
        else if(model.contains("ETST-VR1.0.5")){
            return new CameraOptionTianZeTestOne(mContext);
        }
        else if(model.contains("YAL-")){
            return new CameraOptionHuaWeiRongYao20(mContext);
        }

        else if(model.contains("SM-G8870")){
        return new CameraOptionSanXingA8s(mContext);
    }


        else
        {
            // Fallback for unmatched models; unlike the other overload, the generic class is built
            // here without a texture.
            return new CameraOption(mContext);
        }
    }
}
