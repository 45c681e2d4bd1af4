/*
 * One fetch step of a download block's chain, returning a byte count.
 */
package download;

import java.io.IOException;

import pipeline.PermissionMessages;

/**
 * 通用响应拦截器
 */
public interface DataReader {
    long read(PermissionMessages chain) throws IOException;
}
