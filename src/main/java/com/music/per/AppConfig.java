package com.music.per;

public class AppConfig extends tx0 {
}
