package com.myapp.weimilan.bean;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class UpdateEntity {
}
