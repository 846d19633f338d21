package model;

public class ChapterBookmarkVO {
}
