package cn.belnevio.kill;

/**
 * The type of PageView's downloader field; nothing in this version sets or calls it.
 */
final class Downloader {
}
