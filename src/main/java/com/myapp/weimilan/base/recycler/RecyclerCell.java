package com.myapp.weimilan.base.recycler;

public interface RecyclerCell extends Cell {
}
