/*
 * Stand-in for the ZBar scanner (cn.bertsir.zbar, JitPack only, not served by any registry here):
 * what a scan found.
 */
package cn.bertsir.zbar.Qr;

/**
 * The decoded text of a scanned code.
 */
public class ScanResult {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
