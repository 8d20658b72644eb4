package ru.zalrora.mmbbase.rest.service.file;

// Marker for services kept in the rest api registry
public interface FileService{
}
