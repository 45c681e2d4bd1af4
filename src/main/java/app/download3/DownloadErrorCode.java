package app.download3;

/**
 * 下载报错码
 */
public enum DownloadErrorCode {

    /** 信息脏了 */
    INFO_DIRTY,

    /** 文件不存在 */
    FILE_NOT_EXIST,

    /** 输出流不支持 */
    OUTPUT_STREAM_NOT_SUPPORT,

    /** 响应ETag改变 */
    RESPONSE_ETAG_CHANGED,

    /** 响应预先条件失败[HTTP_PRECON_FAILED] */
    RESPONSE_PRECONDITION_FAILED,

    /** 响应创建范围起始地址不为0 */
    RESPONSE_CREATED_RANGE_NOT_FROM_0,

    /** 响应重置范围起始地址不为0 */
    RESPONSE_RESET_RANGE_NOT_FROM_0,

    /** 内容长度改变 */
    CONTENT_LENGTH_CHANGED
}
