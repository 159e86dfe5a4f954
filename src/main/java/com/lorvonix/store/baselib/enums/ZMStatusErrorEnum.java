/*
 * Verification error codes 0 to 20, each paired with a Chinese message meant for the user, plus a
 * parse method that turns a raw code into one of these constants.
 */
package com.lorvonix.store.baselib.enums;

/**
 * 芝麻认证错误的error
 */
public enum ZMStatusErrorEnum
{
    none(0, ""),
    VerificationFailed(  1,  "认证失败"),   // 认证失败
    DeviceNotSupport(  2,  "设备不支持"),   // 设备不支持
    NoPermission(  3,  "没有权限"),   // 没有权限
    NoNetworkPermission(  4,  "请设置网络权限"),   // 没有网络权限
    NoCameraPermission(  5,  "请设置相机权限"),   // 没有相机权限
    NoSensorPermission(  6,  "请传感器许可"),   // 没有传感器许可
    FaceInitFail(  7,  ""),   //  FaceInitFail
    NetworkError(  8,  "网络连接错误"),   // 网络连接错误
    InvalidDizNo(  9,  "无效的DizNo"),   //  无效的DizNo
    InvalidBundleId(  10,  "无效的捆绑ID"),   //  无效的捆绑ID
    DataSourceError(  11,  "数据源错误"),   //  数据源错误
    InternalError(  12,  "内部服务错误"),   //  内部服务错误
    UnmatchedMerchantId(  13,  "商户ID错误"),   //  商户ID错误
    VersionTooOld(  14,  "SDK版本过低"),   //  SDK版本过低
    UserinfoError(  15,  "用户信息错误"),   //  用户信息错误
    BiznoLimitExceed(  16,  "身份证和姓名在一天内使用次数过多"),   //  身份证和姓名在一天内使用次数过多
    WrongSystemTime(  17,  "当前设备时间与授权时间不符"),   //  当前设备时间与授权时间不符
    NoWriteExternalStoragePermission(  18,  "请设置存储权限"),   //  没有外部存储的写入权限
    Cancel(  19,  "取消认证"),   // 取消认证
    UploadImageError(  20,  "上传图片错误");   // 上传图片错误

    public int type;   // 类型值
    public String name;  // 值名称

    ZMStatusErrorEnum(int type, String name)
    {
        this.type = type;
        this.name = name;
    }

    /**
     * Recognises only eight codes (2, 4, 5, 8, 16, 17, 18 and 19); every other value returns
     * VerificationFailed, including 0, 3, 6, 7 and 9 to 15 and any out-of-range number. As a
     * result, none, NoPermission, NoSensorPermission, FaceInitFail, UploadImageError and the codes
     * 9 to 15 are never returned by this method. Example: parse(6) gives VerificationFailed, while
     * parse(19) gives Cancel.
     */
    public static ZMStatusErrorEnum parse(int i)
    {
        if (DeviceNotSupport.type == i)
            return DeviceNotSupport;
        if (NoNetworkPermission.type == i)
            return NoNetworkPermission;
        if (NoCameraPermission.type == i)
            return NoCameraPermission;
        if (NetworkError.type == i)
            return NetworkError;
        if (BiznoLimitExceed.type == i)
            return BiznoLimitExceed;
        if (WrongSystemTime.type == i)
            return WrongSystemTime;
        if (NoWriteExternalStoragePermission.type == i)
            return NoWriteExternalStoragePermission;
        if (Cancel.type == i)
            return Cancel;
        return VerificationFailed;
    }
}
